/*
 * Holds a timestamp label and its item count; toString prints both.
 */
package app.media.model;

public class Section {
    public String timestamp;
    public int itemCount;

    public Section(String timestamp, int itemCount) {
        this.timestamp = timestamp;
        this.itemCount = itemCount;
    }

    @Override
    public String toString() {
        return "Section{" +
                "dIimestamp='" + timestamp + '\'' +
                ", dItemCount=" + itemCount +
                '}';
    }
}
