package app.store.model;

/**
 * Response body type for the album lookup. It declares no fields.
 */
public class AlbumArtResult {

}
