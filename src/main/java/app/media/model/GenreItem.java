/*
 * Holds a genre's id and name.
 */
package app.media.model;

public class GenreItem {
    public long id;
    public String name;

    public GenreItem(long id, String name) {
        this.id = id;
        this.name = name;
    }
}
