/*
 * Holds an album's id, name and art address, set by the constructor.
 */
package app.media.model;

public class AlbumItem {
    public long id;
    public String name;
    public String artUrl;

    public AlbumItem(long id, String name, String artistName, String artUrl) {
        this.id = id;
        this.name = name;
        this.artUrl = artUrl;
    }
}
