/*
 * Static helpers that the music screens call for media store and UI work. Playlist work runs in
 * two steps: fillPlaylistMenu puts each stored playlist's id into a menu item's intent, and
 * addToPlaylist(Context, MenuItem, ...) reads that id back and appends the songs after the
 * playlist's current members. Deleting goes through needsFolderAccess, which chooses between the
 * permission dialog and the delete dialog. The remaining helpers are separate conversions and
 * intents that share no state.
 */
package app.media.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio.Playlists;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.dialog.DeleteFilesDialog;
import app.dialog.PermissionDialog;
import app.dialog.WriteSettingsDialog;
import app.media.model.Song;
import app.ui.swipe.Refreshable;

import com.solvera.video.vidplayerhd.R;

import java.io.File;
import java.util.ArrayList;

/**
 * The music player's helpers: playlists, deleting, sharing and ringtones, album art and counts.
 */
public class MediaUtils {

    /**
     * Fills an "add to playlist" submenu: item 4 makes a new playlist, each item 3 adds to the
     * stored playlist whose id is in its intent's "playlist" extra.
     */
    public static void fillPlaylistMenu(Context context, SubMenu menu, int group) {
        // Added first, so the new-playlist entry is present even when the query below gives no
        // cursor or no playlists.
        menu.add(group, 4, 0, R.string.create_playlist);
        // Playlists come sorted by name, so they follow the create item in alphabetical order.
        Cursor cursor = context.getContentResolver().query(Playlists.EXTERNAL_CONTENT_URI,
                new String[]{"_id", "name"}, null, null, "name");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column 1 is the name shown and column 0 is the id carried in the intent;
                // addToPlaylist reads it back under the same "playlist" key.
                menu.add(group, 3, 0, cursor.getString(1)).setIntent(new Intent().putExtra("playlist", cursor.getLong(0)));
            }
            cursor.close();
        }
    }

    /**
     * Adds the songs to the playlist that the chosen submenu item stands for.
     */
    public static void addToPlaylist(Context context, MenuItem item, ArrayList<Song> songs) {
        // An item whose intent lacks the extra gives playlist id 0.
        addToPlaylist(context, getSongIds(songs), item.getIntent().getLongExtra("playlist", 0));
    }

    /**
     * Appends the songs to the end of the playlist.
     */
    public static void addToPlaylist(Context context, long[] ids, long playlistId) {
        ContentResolver resolver = context.getContentResolver();
        Uri uri = Playlists.Members.getContentUri("external", playlistId);
        Cursor cursor = resolver.query(uri, new String[]{Playlists.Members.AUDIO_ID}, null, null, null);
        // The current member count sets where the new songs start: with 5 members and 2 new ids,
        // the play orders are 6 and 7.
        int base = cursor == null ? 0 : cursor.getCount();
        if (cursor != null) {
            cursor.close();
        }
        ContentValues[] values = new ContentValues[ids.length];
        for (int i = 0; i < ids.length; i++) {
            values[i] = new ContentValues();
            values[i].put(Playlists.Members.AUDIO_ID, ids[i]);
            values[i].put(Playlists.Members.PLAY_ORDER, base + i + 1);
        }
        // One bulk insert covers all the songs; an empty id array inserts nothing.
        resolver.bulkInsert(uri, values);
    }

    public static long[] getSongIds(ArrayList<Song> songs) {
        // The ids keep the list's order, which becomes their play order when added to a playlist.
        long[] ids = new long[songs.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = songs.get(i).id;
        }
        return ids;
    }

    /**
     * Asks before deleting the songs. A song on removable storage first needs the user to grant
     * the folder: the host gets the picker's answer as request 29 and calls this again.
     */
    public static void deleteSongs(FragmentActivity activity, ArrayList<Song> songs, Refreshable callback) {
        // This check comes before any dialog: when folder access is missing, only the permission
        // dialog shows and the delete dialog does not.
        if (needsFolderAccess(activity, songs)) {
            new PermissionDialog(activity).show(activity.getSupportFragmentManager(), "PERMISSION");
        } else {
            showDeleteDialog(activity, songs, callback);
        }
    }

    public static void deleteSongs(Fragment fragment, ArrayList<Song> songs, Refreshable callback) {
        if (needsFolderAccess(fragment.getActivity(), songs)) {
            // This variant gives the permission dialog the fragment rather than the activity, but
            // both variants use the activity's fragment manager.
            new PermissionDialog(fragment).show(fragment.requireActivity().getSupportFragmentManager(), "PERMISSION");
        } else {
            showDeleteDialog(fragment.requireActivity(), songs, callback);
        }
    }

    private static boolean needsFolderAccess(Context context, ArrayList<Song> songs) {
        // Any persisted URI grant counts as access, whichever folder it covers.
        if (!context.getContentResolver().getPersistedUriPermissions().isEmpty()) {
            return false;
        }
        for (Song song : songs) {
            // One song on removable storage is enough to need the grant; an empty list never needs
            // it.
            if (needsCopy(song.path)) {
                return true;
            }
        }
        return false;
    }

    private static void showDeleteDialog(FragmentActivity activity, ArrayList<Song> songs, Refreshable callback) {
        DeleteFilesDialog dialog = new DeleteFilesDialog();
        // The fields are set before show, so the dialog has the songs and the refresh callback
        // once it runs.
        dialog.selectedFiles = songs;
        dialog.mediaHelper = callback;
        dialog.show(activity.getSupportFragmentManager(), "DELETE");
    }

    /**
     * True when the file is on removable storage (an SD card), where the app writes only through
     * a folder the user granted.
     */
    public static boolean needsCopy(String path) {
        try {
            // This throws IllegalArgumentException for a path on no known storage volume, and the
            // catch treats such a file as not removable.
            return Environment.isExternalStorageRemovable(new File(path));
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Makes the song the phone's ringtone, or first asks for the write-settings permission.
     */
    public static void setAsRingtone(FragmentActivity activity, long id) {
        // Setting the default ringtone needs this permission; without it only the dialog shows and
        // the ringtone stays unchanged.
        if (!Settings.System.canWrite(activity)) {
            new WriteSettingsDialog().show(activity.getSupportFragmentManager(), "WRITE_SETTINGS");
            return;
        }
        // The id must be a media store audio id, which is turned into that song's content URI.
        RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE,
                ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id));
    }

    public static void shareSong(Context context, String path) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("audio/*");
        // The authority is the package name plus ".provider" and must match the app's FileProvider
        // declaration; a path outside its configured folders makes getUriForFile throw.
        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context,
                context.getPackageName() + ".provider", new File(path)));
        // Lets the app picked in the chooser read the content URI.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(share, "Share"));
    }

    /**
     * The page with the arguments TrackListFragment and HostFragment read: HEADER_TITLE,
     * FROM_WHERE, SELECTION_VALUE and, when there is one, COVER_PATH.
     */
    public static Fragment withPageArgs(Fragment page, String title, String fromWhere, long id, String coverPath) {
        Bundle bundle = new Bundle();
        bundle.putString("HEADER_TITLE", title);
        bundle.putString("FROM_WHERE", fromWhere);
        bundle.putLong("SELECTION_VALUE", id);
        // The key is left out when the path is null, so a reader gets the Bundle default for
        // COVER_PATH.
        if (coverPath != null) {
            bundle.putString("COVER_PATH", coverPath);
        }
        page.setArguments(bundle);
        return page;
    }

    public static Uri getAlbumArtUri(long albumId) {
        // The album id is appended as the last path segment of the album art URI.
        return ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
    }

    /**
     * The id of the stored playlist with this name, or -1.
     */
    public static int getPlaylistId(Context context, String name) {
        // The result stays -1 when the query gives no cursor or no row with that name.
        int id = -1;
        Cursor cursor = context.getContentResolver().query(Playlists.EXTERNAL_CONTENT_URI,
                new String[]{"_id"}, "name = ?", new String[]{name}, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // When several playlists share the name, the first row wins, and its id is
                // narrowed to int.
                id = cursor.getInt(0);
            }
            cursor.close();
        }
        return id;
    }

    public static int dpToPx(int dp) {
        // Uses the system display density, so no context is needed; for example, 3 dp at density
        // 2.5 is 7.5, which rounds to 8 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static String getQuantityString(Context context, int pluralId, int count) {
        // The count both picks the plural form and fills the format argument, so the text shows
        // the number itself.
        return context.getResources().getQuantityString(pluralId, count, count);
    }

    /**
     * Seconds as m:ss or h:mm:ss.
     */
    public static String formatDuration(Context context, long seconds) {
        // The context is not used; for example, 75 gives 1:15 and 3675 gives 1:01:15.
        return android.text.format.DateUtils.formatElapsedTime(seconds);
    }
}
