/*
 * Drives MediaUtils' delete, ringtone, share and playlist actions against the fake device. setUp
 * installs the member-aware media provider, adds songs "One" and "Two" of album 1, and builds a
 * bare activity. dialog() idles the main looper and then takes the newest dialog. click() presses
 * a button and idles again, so the work the click posts has run before the asserts.
 */
package app.media.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.PopupMenu;

import app.common.DialogUtils;
import app.media.model.MusicDevice;
import app.media.model.Song;

import com.solvera.video.vidplayerhd.Utils.ApplicationClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppOpsManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MediaUtilsTest {

    private ApplicationClass app;
    private androidx.appcompat.app.AppCompatActivity activity;
    private Song one, two;
    /**
     * Set by the callback given to deleteSongs. JUnit makes a new instance per test, so it starts
     * false each time.
     */
    private boolean refreshed;

    @Before
    public void setUp() throws Exception {
        app = MusicDevice.app();
        // The provider is installed before the songs are inserted, so their rows are in the store
        // that later playlist and song queries reach.
        MusicDevice.installPlaylistMembers();
        one = MusicDevice.song("One", 1, 5000);
        two = MusicDevice.song("Two", 2, 5000);
        activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
    }

    private AlertDialog dialog() {
        // Idled first, so a dialog whose show was posted to the main looper is already showing.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** M28: the user confirms, the files, their media rows and their list entries go, and the list refreshes. */
    @Test
    public void deleteSongsAsksThenDeletesFilesAndRows() {
        app.getHelper().addToFavorites(two);
        MediaUtils.deleteSongs(activity, new ArrayList<>(Arrays.asList(one, two)), () -> refreshed = true);
        AlertDialog dialog = dialog();
        // The confirmation message names the files; here the second file's name is checked.
        assertTrue(shadowOf(dialog).getMessage().toString().contains(new File(two.path).getName()));
        click(dialog, AlertDialog.BUTTON_POSITIVE);

        assertFalse(new File(one.path).exists());
        assertFalse(new File(two.path).exists());
        // With both rows gone from the media store, the songs list is empty.
        assertEquals(0, DialogUtils.getSongs("SONGS", "").size());
        assertEquals("2 songs deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(refreshed);
        // Deleting the song also removes the favourite row added for "Two" at the start.
        assertEquals(0, app.getHelper().getReadableDatabase().rawQuery("SELECT * FROM FavoritesTable", null).getCount());
    }

    /** M28: a song on the SD card first needs the folder granted; the host then deletes it. */
    @Test
    public void deleteOnTheCardAsksForTheFolderFirst() {
        // Marks this song's file as lying on removable storage, which is what sends deleteSongs to
        // the folder picker.
        ShadowEnvironment.setExternalStorageRemovable(new File(one.path), true);
        ArrayList<Song> songs = new ArrayList<>(Arrays.asList(one));
        MediaUtils.deleteSongs(activity, songs, () -> refreshed = true);
        click(dialog(), AlertDialog.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        // The picker is launched with request code 29, which the host's result handling has to
        // match.
        assertEquals(29, picker.requestCode);
        // Nothing is deleted before access to the folder is granted.
        assertTrue(new File(one.path).exists());

        // what the host does with the picker's answer
        app.getContentResolver().takePersistableUriPermission(Uri.parse("content://com.android.externalstorage.documents/tree/card"),
                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Once the tree permission is persisted, confirming the second call deletes the file with
        // no picker.
        MediaUtils.deleteSongs(activity, songs, () -> refreshed = true);
        click(dialog(), AlertDialog.BUTTON_POSITIVE);
        assertFalse(new File(one.path).exists());
        // A single deletion names the file in its toast, unlike the "2 songs deleted" count used
        // above.
        assertEquals(new File(one.path).getName() + " deleted", ShadowToast.getTextOfLatestToast());
    }

    /** M29: without the write-settings permission the user is sent to grant it; with it the ringtone is set. */
    @Test
    public void setAsRingtoneAsksForWriteSettingsFirst() {
        ShadowAppOpsManager appOps = shadowOf(app.getSystemService(AppOpsManager.class));
        // Denies the write-settings operation for this app's uid and package.
        appOps.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        MediaUtils.setAsRingtone(activity, one.id);
        // The positive button of the explanation dialog opens the system screen for the
        // permission.
        click(dialog(), AlertDialog.BUTTON_POSITIVE);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        // The data uri "package:" plus the package name opens that screen for this app only.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        // the user allows it on that screen
        appOps.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // With the mode allowed, the call sets the ringtone straight away; no dialog is clicked.
        MediaUtils.setAsRingtone(activity, one.id);
        // The ringtone is the song's media store uri, built from its row id.
        assertEquals(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, one.id),
                RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
    }

    /** M30: sharing sends the song's file to the app the user picks. */
    @Test
    public void shareSongSendsTheFile() throws Exception {
        MediaUtils.shareSong(activity, one.path);
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/*", send.getType());
        // The stream uri resolves to the song's file, whose bytes are the title written by
        // MusicDevice.song.
        try (InputStream in = app.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM))) {
            assertEquals("One", new String(in.readAllBytes()));
        }
    }

    /** M16: the playlist submenu offers a new playlist and each stored one; picking one adds the songs. */
    @Test
    public void playlistMenuAddsTheSongsToThePickedPlaylist() {
        ContentValues values = new ContentValues();
        values.put("name", "Road");
        // A playlists uri has no "members" segment, so this row goes into the wrapped fake store.
        Uri road = app.getContentResolver().insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values);
        PopupMenu popup = new PopupMenu(activity, new View(activity));
        SubMenu sub = popup.getMenu().addSubMenu(0, 1, 1, "Add to playlist");
        MediaUtils.fillPlaylistMenu(activity, sub, 0);
        // Item 0, with id 4, is the new-playlist entry; the stored "Road" playlist comes after it.
        assertEquals(2, sub.size());
        assertEquals(4, sub.getItem(0).getItemId());
        MenuItem item = sub.getItem(1);
        assertEquals("Road", item.getTitle().toString());

        MediaUtils.addToPlaylist(activity, item, new ArrayList<>(Arrays.asList(one, two)));
        // Adding "One" again keeps the duplicate: the members are One, Two, One with play orders
        // 1, 2, 3, so orders continue from the existing count.
        MediaUtils.addToPlaylist(activity, item, new ArrayList<>(Arrays.asList(one)));
        // The null projection gives the member columns audio_id at index 0 and play_order at index
        // 1.
        android.database.Cursor members = app.getContentResolver().query(MediaStore.Audio.Playlists.Members.getContentUri("external",
                Long.parseLong(road.getLastPathSegment())), null, null, null, null);
        assertNotNull(members);
        assertEquals(3, members.getCount());
        members.moveToLast();
        assertEquals(one.id, members.getLong(0));
        assertEquals(3, members.getInt(1));
    }
}
