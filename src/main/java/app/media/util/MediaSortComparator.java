/*
 * Orders AlbumInfo items for sorting, case-insensitively by artist or numerically by songCount.
 * sortOrder picks the key and direction, and any unrecognised value falls back to artist
 * ascending. The Comparator is raw, so both arguments must be AlbumInfo or the casts throw
 * ClassCastException.
 */
package app.media.util;

import java.text.SimpleDateFormat;
import java.util.Comparator;

import app.media.model.AlbumInfo;

public class MediaSortComparator implements Comparator {

    public final String sortOrder;
    public MediaSortComparator(final String sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public int compare(Object a, Object b) {
        AlbumInfo first = (AlbumInfo) a;
        AlbumInfo second = (AlbumInfo) b;

        String sortOrder = this.sortOrder;
        SimpleDateFormat simpleDateFormat = DateUtils.dateFormat;
        // A null sortOrder throws NullPointerException here.
        if (sortOrder.equals("Name_ASC")) {
            return first.artist.compareToIgnoreCase(second.artist); // Ascending order
        } else if (sortOrder.equals("Name_DESC")) {
            return second.artist.compareToIgnoreCase(first.artist); // Descending order
        } else if (sortOrder.equals("Size_ASC")) {
            // Integer.compare avoids overflow from subtraction; with songCount 3 and 7, Size_DESC
            // returns positive, so 7 sorts first.
            return Integer.compare(first.songCount, second.songCount); // Ascending order
        } else if (sortOrder.equals("Size_DESC")) {
            return Integer.compare(second.songCount, first.songCount); // Descending order
        } else {
            return first.artist.compareToIgnoreCase(second.artist); // Default to Ascending order
        }

    }
}
