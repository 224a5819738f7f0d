/*
 * Holds an artist's id, name, art address, track count and album count; ArtistArtTask reads the id
 * and name.
 */
package app.media.model;

public class ArtistItem {
    public long id;
    public String name;
    public String artUrl;
    public int trackCount;
    public int albumCount;

    public ArtistItem(long id, String name, String artUrl, int trackCount, int albumCount) {
        this.id = id;
        this.name = name;
        this.artUrl = artUrl;
        this.trackCount = trackCount;
        this.albumCount = albumCount;
    }
}
