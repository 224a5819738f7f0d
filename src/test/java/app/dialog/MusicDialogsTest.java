/*
 * Runs each dialog under Robolectric inside a plain AppCompatActivity and checks its effects on
 * the content provider, the preferences, the database tables and the toasts. Both show and click
 * idle the main looper, so fragment transactions and posted work finish before anything is
 * checked. The application object comes from MusicDevice.app().
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;

import app.media.model.MusicDevice;
import app.media.model.Song;
import app.media.util.AppPreferences;
import app.media.util.MediaUtils;

import androidx.fragment.app.DialogFragment;

import com.github.channguyen.rsv.RangeSliderView;
import com.solvera.video.vidplayerhd.R;
import com.solvera.video.vidplayerhd.Utils.ApplicationClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MusicDialogsTest {

    private ApplicationClass app;
    private androidx.appcompat.app.AppCompatActivity activity;

    @Before
    public void setUp() {
        app = MusicDevice.app();
        activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
    }

    private AlertDialog show(DialogFragment dialog) {
        dialog.show(activity.getSupportFragmentManager(), "FRAGMENT_TAG");
        // Idling lets the fragment transaction commit so the dialog is showing. The latest
        // AlertDialog is then taken, so the dialog must build a platform AlertDialog.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private void click(Button button) {
        button.performClick();
        // Idling makes work the click posts, such as a toast, finish before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AlertDialog createPlaylist(long... ids) {
        CreatePlaylistDialog dialog = new CreatePlaylistDialog();
        Bundle args = new Bundle();
        // Song ids are passed under "PLAYLIST_IDS"; varargs let each test pass any number of them.
        args.putLongArray("PLAYLIST_IDS", ids);
        dialog.setArguments(args);
        return show(dialog);
    }

    private String members(String name) {
        // Rows come in play_order, so the string also checks order: two rows holding 1 and 2 in
        // their first column give "1 2", and an empty playlist gives "".
        Cursor cursor = app.getContentResolver().query(MediaStore.Audio.Playlists.Members.getContentUri("external",
                MediaUtils.getPlaylistId(app, name)), null, null, null, "play_order");
        StringBuilder ids = new StringBuilder();
        while (cursor.moveToNext()) {
            ids.append(cursor.getLong(0)).append(' ');
        }
        cursor.close();
        return ids.toString().trim();
    }

    /** M15: a name makes the playlist with the songs; the same name again overwrites it. */
    @Test
    public void createPlaylistMakesOrOverwritesThePlaylist() throws Exception {
        MusicDevice.installPlaylistMembers();
        Song one = MusicDevice.song("One", 1, 5000);
        Song two = MusicDevice.song("Two", 2, 5000);

        AlertDialog dialog = createPlaylist(one.id, two.id);
        Button save = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        EditText name = dialog.findViewById(R.id.edit_text_playlist);
        // Save starts disabled and stays disabled for a name made only of spaces.
        assertFalse(save.isEnabled());
        name.setText("  ");
        assertFalse(save.isEnabled());
        name.setText("Road");
        assertTrue(save.isEnabled());
        assertEquals("Create playlist", save.getText().toString());
        click(save);
        assertEquals(one.id + " " + two.id, members("Road"));
        assertEquals("2 songs added to the playlist", ShadowToast.getTextOfLatestToast());

        dialog = createPlaylist(two.id);
        save = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        ((EditText) dialog.findViewById(R.id.edit_text_playlist)).setText("Road");
        // An existing name changes the button label before anything is saved.
        assertEquals("Overwrite", save.getText().toString());
        click(save);
        // Overwriting replaces the members instead of adding to them, so only the second song is
        // left.
        assertEquals(String.valueOf(two.id), members("Road"));
    }

    /** M17: the slider picks the recently-added window in weeks, and the dialog shows it next time. */
    @Test
    public void recentlyAddedStoresTheChosenWeeks() {
        AlertDialog dialog = show(new RecentlyAddedDialog());
        RangeSliderView slider = dialog.findViewById(R.id.rsv_small);
        // Two steps right leave the slider at progress 2, which is stored as 3 weeks: the stored
        // value is the progress plus one.
        slider.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        slider.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(3, AppPreferences.getInstance().preferences.getInt("RECENTLY_ADDED_WEEKS", 1));

        dialog = show(new RecentlyAddedDialog());
        // Reopening maps the stored 3 back to progress 2 and to the message.
        assertEquals(2, ((RangeSliderView) dialog.findViewById(R.id.rsv_small)).getProgress());
        assertEquals("3 Weeks", shadowOf(dialog).getMessage().toString());
    }

    private int rows(String table) {
        // Counts every row of the table; the name is joined straight into the SQL.
        Cursor cursor = app.getHelper().getReadableDatabase().rawQuery("SELECT * FROM " + table, null);
        int n = cursor.getCount();
        cursor.close();
        return n;
    }

    /** M18: each clear dialog empties its own list once the user confirms. */
    @Test
    public void clearDialogsEmptyRecentlyPlayedAndTopTracks() throws Exception {
        // One play fills both tables, so each clear can be checked against the other table.
        app.getHelper().addPlay(MusicDevice.song("One", 1, 5000));
        click(show(new ClearRecentlyPlayedDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(0, rows("RecentlyPlayedTable"));
        // Clearing recently played must leave the top tracks untouched.
        assertEquals(1, rows("TopTracksTable"));
        assertEquals("Recently played cleared", ShadowToast.getTextOfLatestToast());

        click(show(new ClearTopTracksDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(0, rows("TopTracksTable"));
        assertEquals("Top played list cleared", ShadowToast.getTextOfLatestToast());
    }
}
