package app.store.model;

import java.util.List;

/**
 * Response body type for the artist lookup: the artist with its picture in several sizes.
 */
public class ArtistArtResult {

    public Artist artist;

    public static class Artist {
        public String name;
        public List<AlbumArtResult.Image> image;
    }

    /**
     * The address of the largest picture: the sizes are listed from small up.
     */
    public String imageUrl() {
        return artist.image.get(artist.image.size() - 1).url;
    }
}
