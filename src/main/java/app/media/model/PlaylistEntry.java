/*
 * Holds a playlist's id, name, art address and count.
 */
package app.media.model;

public class PlaylistEntry {
    public long id;
    public String name;
    public String artUrl;
    public int count;

    public PlaylistEntry(long id, String name, String artUrl, int count) {
        this.id = id;
        this.name = name;
        this.artUrl = artUrl;
        this.count = count;
    }
}
