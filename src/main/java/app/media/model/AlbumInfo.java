/*
 * Plain holder for an album's title, artist, genre, song count and year. toString prints them
 * space-separated inside "Album{ ... }".
 */
package app.media.model;

public class AlbumInfo {

    public String title;
    public String artist;
    public String genre;
    public int songCount;
    public int year;

    public AlbumInfo(String title,String artist,String genre,int songCount,int year) {
        this.title  = title;
        this.artist = artist;
        this.genre = genre;
        this.songCount = songCount;
        this.year = year;
    }

    @Override
    public String toString() {
        return "Album{ " + title + " " + artist + " " +
                genre + " " + songCount + " " +
                year + " }";
    }
}
