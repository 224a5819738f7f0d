/*
 * Reads and writes string settings in the private "Settings" preferences file and the two video
 * sort keys in the "Sort" file. Every value is stored as a String, so callers parse any numbers or
 * flags themselves.
 */
package app.media.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * String preferences of the video and vault screens (slideshow delay, vibrate, PIN, security
 * question and answer, grid columns) and the sort orders of the video lists. An unset key reads
 * as "0", which is what sends a first-time user to PIN setup.
 */
public class DateUtils {

    /**
     * The one format for the install date kept under "Recent"/"mydate", written and read alike.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
    }

    public static String getValue(Context context, String key) {
        // Every key defaults to "0", so a missing value cannot be told apart from one stored as
        // "0".
        return preferences(context).getString(key, "0");
    }

    public static void setValue(Context context, String key, String value) {
        // apply writes to disk in the background; a getValue right after already sees the new
        // value in memory.
        preferences(context).edit().putString(key, value).apply();
    }

    /**
     * Order of the folder list, read back under the same key by the FOLDER tab.
     */
    public static void saveSortOrder(Context context, String order) {
        // FileUtils.refreshCache reads this same key, defaulting to "Size_DESC", to sort the
        // folder summaries.
        context.getSharedPreferences("Sort", Context.MODE_PRIVATE).edit().putString("videoAlbumSort", order).apply();
    }

    /**
     * Order of the videos inside a folder.
     */
    public static void setSortOrder(Context context, String order) {
        // FileUtils.refreshMedia reads this key: a value starting with Name, Date or Size,
        // optionally ending in DESC, picks the sort.
        context.getSharedPreferences("Sort", Context.MODE_PRIVATE).edit().putString("videoItemSort", order).apply();
    }
}
