package app.media.util;

import java.text.SimpleDateFormat;
import java.util.Comparator;

import app.media.model.AlbumInfo;

/**
 * Raw Comparator: both arguments must be AlbumInfo, or the casts throw ClassCastException.
 */
public class MediaSortComparator implements Comparator {

    public final String sortOrder;
    public MediaSortComparator(final String sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public int compare(Object obj, Object obj1) {
        AlbumInfo albumItem1 = (AlbumInfo) obj;
        AlbumInfo albumItem2 = (AlbumInfo) obj1;

        String sortOrder = this.sortOrder;
        SimpleDateFormat simpleDateFormat = DateUtils.dateFormat;
        // A null sortOrder throws NullPointerException. Any unrecognised value sorts like
        // Name_ASC. Name orders compare artist ignoring case, and a null artist throws.
        if (sortOrder.equals("Name_ASC")) {
            return albumItem1.artist.compareToIgnoreCase(albumItem2.artist); // Ascending order
        } else if (sortOrder.equals("Name_DESC")) {
            return albumItem2.artist.compareToIgnoreCase(albumItem1.artist); // Descending order
        } else if (sortOrder.equals("Size_ASC")) {
            // Integer.compare is used instead of subtraction, which could overflow with extreme
            // counts.
            return Integer.compare(albumItem1.songCount, albumItem2.songCount); // Ascending order
        } else if (sortOrder.equals("Size_DESC")) {
            return Integer.compare(albumItem2.songCount, albumItem1.songCount); // Descending order
        } else {
            return albumItem1.artist.compareToIgnoreCase(albumItem2.artist); // Default to Ascending order
        }

    }
}
