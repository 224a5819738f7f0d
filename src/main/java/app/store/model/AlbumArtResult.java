package app.store.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response body type for the album lookup: the album with its cover in several sizes.
 */
public class AlbumArtResult {

    public Album album;

    public static class Album {
        public String name;
        public String artist;
        public List<Image> image;
    }

    /**
     * One size of a picture (small, medium, large, extralarge or mega) and its address.
     */
    public static class Image {
        @SerializedName("#text")
        public String url;
        public String size;
    }

    /**
     * The address of the largest cover: the sizes are listed from small up.
     */
    public String imageUrl() {
        return album.image.get(album.image.size() - 1).url;
    }
}
