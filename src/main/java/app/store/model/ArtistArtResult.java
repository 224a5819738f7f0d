package app.store.model;

/**
 * Response body type for the artist lookup. It declares no fields.
 */
public class ArtistArtResult {

}
