/*
 * Gathers static helpers used across the app's screens: dialog dismissal and toasts, media store
 * queries that turn rows into file paths or Song lists, raw file copies, and writing the music tab
 * order to preferences. getSongs is the central one: it picks a content URI, selection, arguments
 * and sort order from the requested source, then maps each row into a Song. getRealPath is a thin
 * wrapper over getDataColumn bound to the application context. None of the methods keep state of
 * their own; settings come from AppPreferences.getInstance().
 */
package app.common;

import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import app.media.model.Song;
import app.media.util.AppPreferences;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.solvera.video.vidplayerhd.Utils.ApplicationClass;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Static helpers shared by every area: dialogs, toasts, content queries and file copies.
 */
public class DialogUtils {

    /**
     * Dismisses the dialog if it is showing. A window that is already gone is ignored.
     */
    public static void dismissDialog(Dialog dialog) {
        // The try also covers dismiss on a dialog whose activity window has already been
        // destroyed, which the platform reports by throwing; the exception is logged and dropped.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The "_data" column (the file path) of the first row the query returns, or null.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            // Only "_data" is projected, so the lookup by that name below resolves whenever the
            // query succeeds; any rows after the first are ignored.
            cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reached when the cursor is null, has no rows, or any exception was thrown; the finally
        // block has already closed the cursor.
        return null;
    }

    /**
     * The questions offered when a PIN is set; the stored question is picked from this list by the
     * spinner's index.
     */
    public static List<String> getSecurityQuestions() {
        // The list is fixed in size and order; since the stored choice is an index, inserting or
        // reordering entries changes which question an existing index means.
        return Arrays.asList(
                "What is your favourite colour?",
                "What was the name of your first pet?",
                "In which city were you born?",
                "What is your mother's maiden name?",
                "What was the name of your first school?");
    }

    public static void copyFile(File source, File target) throws IOException {
        // Opening the output stream creates or truncates target; both streams close when the block
        // ends, even when a read or write throws.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at end of stream, which ends the loop; a zero-byte source leaves an
            // empty target.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
    }

    /**
     * Writes the temporary copy back over the original, then deletes the copy.
     */
    public static void moveFile(File temp, File original) throws IOException {
        // If the copy throws, the method exits before the delete, so the temporary file stays in
        // place.
        copyFile(temp, original);
        temp.delete();
    }

    public static void removeFromDiskCache(String uri, DiskCache diskCache) {
        DiskCacheUtils.removeFromCache(uri, diskCache);
    }

    public static boolean deleteFile(File file) {
        return file.delete();
    }

    /**
     * The content URI of the audio row with this id, as a string.
     */
    public static String toUriString(String id) {
        // Long.parseLong throws NumberFormatException for a non-numeric id; for "42" the result is
        // the external audio URI with "/42" appended.
        return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Long.parseLong(id)).toString();
    }

    /**
     * The songs of the media store: all of them ("SONGS", in the chosen sort order), or those of
     * one album ("ALBUMS"), artist ("ARTIST"), genre ("GENRES") or playlist ("PLAYLIST") whose id is
     * the value. The built-in playlists are -1 recently added (within RECENTLY_ADDED_WEEKS), -2
     * favourites, -3 top played and -4 recently played.
     */
    public static ArrayList<Song> getSongs(String fromWhere, String value) {
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String id = "_id";
        // Base filter kept by every branch that queries: only rows flagged as music with a
        // non-empty title.
        String selection = "is_music=1 AND title != ''";
        String[] args = null;
        String order = "track, title_key";
        if (fromWhere.equals("SONGS")) {
            // Column and direction are stored separately and simply joined, so the type must carry
            // its leading space: "title_key" plus " ASC" gives "title_key ASC".
            order = AppPreferences.getInstance().preferences.getString("SONG_SORT_ORDER", "title_key")
                    + AppPreferences.getInstance().preferences.getString("SONG_SORT_TYPE", " ASC");
        } else if (fromWhere.equals("ALBUMS")) {
            selection += " AND album_id = ?";
            args = new String[]{value};
        } else if (fromWhere.equals("ARTIST")) {
            selection += " AND artist_id = ?";
            args = new String[]{value};
            order = "album, track";
        } else if (fromWhere.equals("GENRES")) {
            // A genre swaps the URI to that genre's member table but keeps the base selection and
            // the "track, title_key" order.
            uri = MediaStore.Audio.Genres.Members.getContentUri("external", Long.parseLong(value));
        } else if (fromWhere.equals("PLAYLIST") && Long.parseLong(value) == -1) {
            // date_added is in seconds
            selection += " AND date_added > ?";
            // Cutoff in seconds: with the default of 1 week, 7 * 24 * 3600 = 604800 seconds are
            // taken from now, so at 1700000000 only rows added after 1699395200 match. The 3600L
            // keeps the product in long arithmetic.
            args = new String[]{String.valueOf(System.currentTimeMillis() / 1000
                    - AppPreferences.getInstance().preferences.getInt("RECENTLY_ADDED_WEEKS", 1) * 7 * 24 * 3600L)};
            order = "date_added DESC";
        } else if (fromWhere.equals("PLAYLIST") && Long.parseLong(value) < -1) {
            // Ids below -1 (-2, -3, -4) are read from the application's helper and returned
            // directly, skipping the query below.
            return ApplicationClass.getInstance().getHelper().getPlaylist(Long.parseLong(value));
        } else if (fromWhere.equals("PLAYLIST")) {
            // A stored playlist: its member table holds the song's id in AUDIO_ID, so that column
            // becomes the Song id, and rows come back in the playlist's play order.
            uri = MediaStore.Audio.Playlists.Members.getContentUri("external", Long.parseLong(value));
            id = MediaStore.Audio.Playlists.Members.AUDIO_ID;
            order = MediaStore.Audio.Playlists.Members.PLAY_ORDER;
        }
        ArrayList<Song> songs = new ArrayList<>();
        // The positions in this projection are what the indices 0 to 8 in the Song constructor
        // below rely on; changing one means changing the other. A null cursor yields an empty
        // list.
        Cursor cursor = ApplicationClass.getInstance().getContentResolver().query(uri, new String[]{id, "title",
                "album", "album_id", "artist", "artist_id", "_data", "track", "duration"}, selection, args, order);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                songs.add(new Song(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getLong(3),
                        cursor.getString(4), cursor.getLong(5), cursor.getString(6), cursor.getInt(7), cursor.getLong(8)));
            }
            cursor.close();
        }
        return songs;
    }

    /**
     * Stores the music tabs' order as a JSON array under "TITLES".
     */
    public static void saveTabOrder(String[] titles) {
        AppPreferences preferences = AppPreferences.getInstance();
        preferences.beginEdit();
        // Gson turns the array into JSON text such as ["Songs","Albums"].
        preferences.editor.putString("TITLES", new Gson().toJson(titles));
        // The editor was just created by beginEdit, and commit writes synchronously before the
        // method returns.
        preferences.commit();
    }

    /**
     * The file path behind a content URI, or null.
     */
    public static String getRealPath(Uri uri) {
        // No selection is passed, so the first row the URI's query returns supplies the path.
        return getDataColumn(ApplicationClass.getInstance(), uri, null, null);
    }
}
