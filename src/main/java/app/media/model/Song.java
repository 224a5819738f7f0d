/*
 * Plain data holder filled positionally from media store rows and passed between lists, the queue
 * and storage. Its fields are public and mutable, and it defines no equals, so two Song objects
 * match only when they are the same object.
 */
package app.media.model;

/**
 * One song of the media store, as the lists, the play queue and the music database hold it.
 * The duration is in milliseconds; the subtitle is the line shown under the title (the artist).
 */
public class Song {
    public long id;
    public String title;
    public String album;
    public long albumId;
    public String artist;
    public long artistId;
    public String path;
    public int trackNumber;
    public long duration;
    public String subtitle;

    public Song(long id, String title, String album, long albumId, String artist, long artistId,
                String path, int trackNumber, long duration) {
        this.id = id;
        this.title = title;
        this.album = album;
        this.albumId = albumId;
        this.artist = artist;
        this.artistId = artistId;
        this.path = path;
        this.trackNumber = trackNumber;
        this.duration = duration;
        // subtitle starts as the artist but is a separate public field, so it can be reassigned
        // without changing artist.
        this.subtitle = artist;
    }
}
