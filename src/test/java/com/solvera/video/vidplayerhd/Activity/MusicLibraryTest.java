/*
 * Drives the music screen under Robolectric against songs that MusicDevice writes, then reads back
 * what the tabs, toolbar, drawer, mini-player and pages show. Each test adds its songs and
 * preferences before open, because the lists load when the screen is set up. The static helpers
 * (idle, texts, pick, choose, confirm, grantFolderToNewScreen) are shared with MusicPagesTest.
 * They act on whatever popup, dialog or started intent came last, so each call must follow the
 * action that produced it. Started activities are consumed one at a time, in the order they were
 * launched.
 */
package com.solvera.video.vidplayerhd.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.recyclerview.widget.RecyclerView;

import app.album.ui.AlbumFragment;
import app.common.DialogUtils;
import app.media.model.MusicDevice;
import app.media.model.Song;
import app.media.util.AppPreferences;
import app.media.util.MediaUtils;

import com.solvera.video.vidplayerhd.R;
import com.solvera.video.vidplayerhd.Service.MusicService;
import com.solvera.video.vidplayerhd.Utils.ApplicationClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The music library screen and its album and song tabs, played on songs the test makes.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicLibraryTest {

    /**
     * The application that MusicDevice returns; started activities are read from its shadow rather
     * than from the screen.
     */
    private ApplicationClass app;
    /**
     * Kept beside activity so a test can drive the lifecycle further (a pause and resume, or the
     * recreation in grantFolderToNewScreen) and then swap in the new screen.
     */
    private ActivityController<MainSongActivity> controller;
    private MainSongActivity activity;

    @Before
    public void setUp() throws Exception {
        app = MusicDevice.app();
        // Runs before each test and before any song is added, so the songs a test makes come on
        // top of this setup.
        MusicDevice.installPlaylistMembers();
    }

    static void idle() {
        // Runs every task queued on the main looper, so work the screen posts after a click (list
        // reloads, dialogs, fragment changes) is done before a test reads the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void open() {
        // setup() takes the screen through create, start, resume and visible, so the views exist
        // for the lookups that follow.
        controller = Robolectric.buildActivity(MainSongActivity.class).setup();
        activity = controller.get();
        idle();
    }

    /** Taps the tab of that title and returns the list it shows. */
    private RecyclerView tab(String title) {
        ViewGroup tabs = activity.findViewById(R.id.tabs);
        // Matches the tab by its shown text, clicks it, and takes the page at the same index, so
        // it relies on tab i showing page i; a missing title ends in the AssertionError below.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (((TextView) tabs.getChildAt(i)).getText().toString().equals(title)) {
                tabs.getChildAt(i).performClick();
                idle();
                // The page's view exists only once its fragment is created, which the idle after
                // the click allows.
                return activity.pages.getExistingFragment(i).getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** The text of that view in each row. */
    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Only rows the RecyclerView has laid out as children are read, so a list longer than the
        // screen would come back cut short; the lists here are a few rows long.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private void menu(int id) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Fires the toolbar item through the menu rather than a view click, then idles so the list
        // re-sorts before it is read.
        toolbar.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    private boolean checked(int id) {
        // The sort tests use this to see which order the toolbar menu marks as chosen.
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(id).isChecked();
    }

    /** Opens the row's overflow and picks the item. */
    static void pick(View row, int itemId) {
        // Clicking the overflow shows a popup that ShadowPopupMenu records as the latest, which
        // choose then reads.
        row.findViewById(R.id.listViewOverflow).performClick();
        choose(itemId);
    }

    /** Picks the item of the menu that popped up. */
    static void choose(int itemId) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem item = popup.getMenu().findItem(itemId);
        // The listener is called directly with the item, so the item's visible or enabled state in
        // the popup does not stop the pick.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
        idle();
    }

    static void pickPlaylist(View row, String name) {
        row.findViewById(R.id.listViewOverflow).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Item 1 of the song popup holds a submenu whose entries are the playlist names.
        android.view.Menu playlists = popup.getMenu().findItem(1).getSubMenu();
        // Every entry with a matching title is sent to the listener, so two playlists sharing a
        // name would both be picked and a name with no match picks nothing.
        for (int i = 0; i < playlists.size(); i++) {
            if (playlists.getItem(i).getTitle().toString().equals(name)) {
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(playlists.getItem(i));
            }
        }
        idle();
    }

    private Intent started() {
        // Each call removes and returns the next intent the app started, or null when none is
        // left, so calls must follow the order of the starts.
        return shadowOf(app).getNextStartedActivity();
    }

    /** M01: the tabs follow the TITLES setting, with the drawer and the mini-player below. */
    @Test
    public void screenShowsTheTabsInTheChosenOrder() throws Exception {
        MusicDevice.song("One", 1, 5000);
        AppPreferences.getInstance().beginEdit();
        // Written before open, because the tabs are built from it; the JSON array gives the order,
        // so SONG is tab 0 and PLAYLIST tab 3.
        AppPreferences.getInstance().editor.putString("TITLES", "[\"SONG\",\"DIRECTORY\",\"ALBUM\",\"PLAYLIST\"]");
        AppPreferences.getInstance().commit();
        open();
        ViewGroup tabs = activity.findViewById(R.id.tabs);
        assertEquals("SONG", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("PLAYLIST", ((TextView) tabs.getChildAt(3)).getText().toString());
        assertEquals("[One]", texts(tab("SONG"), R.id.listViewTitleText).toString());
        // The single song sits in a folder named Music, the one row the directory tab shows.
        assertEquals("[Music]", texts(tab("DIRECTORY"), R.id.listViewTitleText).toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_bar_play).getVisibility());
        // Four drawer rows, the same four the drawer test clicks in turn.
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.drawer_list)).getChildCount());
    }

    /** M35: the drawer opens settings and the equalizer, shares and rates the app, then closes. */
    @Test
    public void drawerEntriesOpenTheirScreens() {
        open();
        RecyclerView drawer = activity.findViewById(R.id.drawer_list);
        // The drawer is made visible first so its rows take clicks; the first click hides it
        // again, as the next assertion checks.
        drawer.setVisibility(View.VISIBLE);
        drawer.getChildAt(0).performClick();
        assertEquals("com.solvera.video.vidplayerhd.Activity.SettingMusicActivity", started().getComponent().getClassName());
        assertEquals(View.GONE, drawer.getVisibility());
        drawer.getChildAt(1).performClick();
        assertEquals(EqualizerActivity.class.getName(), started().getComponent().getClassName());
        drawer.getChildAt(2).performClick();
        // Sharing starts a chooser, so the ACTION_SEND intent is read from the chooser's
        // EXTRA_INTENT rather than from the started intent itself.
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        drawer.getChildAt(3).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), started().getDataString());
    }

    /** M36: a tap on the toolbar takes its title and home away. */
    @Test
    public void toolbarTapResetsTheActionBar() {
        open();
        activity.findViewById(R.id.toolbar).performClick();
        int options = activity.getActionBar().getDisplayOptions();
        // Masking with both flags gives zero only when neither the title nor home is still shown.
        assertEquals(0, options & (ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_SHOW_HOME));
    }

    /** M26: play on the mini-player starts the stored queue, shows it, and pauses it. */
    @Test
    public void miniPlayerStartsAndTogglesPlayback() throws Exception {
        Song one = MusicDevice.song("One", 1, 65000);
        ArrayList<Song> queue = new ArrayList<>();
        queue.add(one);
        // The queue is stored before open, so the mini-player has a song to start when play is
        // clicked.
        app.getHelper().savePlayingQueue(queue);
        open();
        activity.findViewById(R.id.bottom_bar_play).performClick();
        // Fetched after the click, since playing is what starts the service; the same instance is
        // then checked again after the pause.
        MusicService service = MusicDevice.startedService().get();
        assertTrue(service.isPlaying());

        // The bar is read after a pause and resume pass; 65000 ms shows as 01:05, one minute and
        // five seconds.
        controller.pause().resume();
        assertEquals("One", ((TextView) activity.findViewById(R.id.bottom_bar_title)).getText().toString());
        assertEquals("01:05", ((TextView) activity.findViewById(R.id.bottom_bar_duration)).getText().toString());
        activity.findViewById(R.id.bottom_bar_play).performClick();
        assertFalse(service.isPlaying());
        // Once paused, the button's drawable is the one made from R.drawable.ic_play, read from
        // the shadow's resource id.
        assertEquals(R.drawable.ic_play, shadowOf(((ImageView) activity.findViewById(R.id.bottom_bar_play)).getDrawable()).getCreatedFromResId());
    }

    /** M02, M03: the songs tab lists every song in the chosen order, and its menu changes it. */
    @Test
    public void songsTabListsAndSortsEverySong() throws Exception {
        // Durations are Alpha 3000, Beta 9000, Gamma 6000; the default order goes by title.
        MusicDevice.song("Alpha", 2, 3000);
        MusicDevice.song("Beta", 1, 9000);
        MusicDevice.song("Gamma", 3, 6000);
        open();
        RecyclerView songs = tab("SONG");
        assertEquals("[Alpha, Beta, Gamma]", texts(songs, R.id.listViewTitleText).toString());
        assertTrue(checked(R.id.sort_song_default));

        menu(R.id.sort_song_duration);
        // By duration, shortest first: 3000, 6000, 9000 gives Alpha, Gamma, Beta.
        assertEquals("[Alpha, Gamma, Beta]", texts(songs, R.id.listViewTitleText).toString());
        assertTrue(checked(R.id.sort_song_duration));
        menu(R.id.sort_song_type);
        // The type item flips the direction to 9000, 6000, 3000, so Beta leads; unlike the sort
        // keys it is not left checked.
        assertEquals("[Beta, Gamma, Alpha]", texts(songs, R.id.listViewTitleText).toString());
        assertFalse(checked(R.id.sort_song_type));
    }

    /** M04: a tap on a song plays the list from it and opens Now Playing. */
    @Test
    public void songTapPlaysFromThatSong() throws Exception {
        MusicDevice.song("One", 1, 5000);
        MusicDevice.song("Two", 2, 5000);
        open();
        // Row 1 is Two, so the service's queue holds both songs with the current index on Two.
        tab("SONG").getChildAt(1).performClick();
        MusicService service = MusicDevice.startedService().get();
        assertEquals("Two", service.songs.get(service.currentIndex).title);
        assertEquals(2, service.songs.size());
        assertEquals(NowPlayingActivity.class.getName(), started().getComponent().getClassName());
    }

    /** M05: a song's menu adds it to favourites or a playlist, makes a new one, and edits its tags. */
    @Test
    public void songMenuActsOnThatSong() throws Exception {
        Song one = MusicDevice.song("One", 1, 5000);
        MusicDevice.song("Two", 2, 5000);
        open();
        RecyclerView songs = tab("SONG");
        pick(songs.getChildAt(0), R.id.popup_song_add_to_favs);
        // Playlist -2 is where add to favourites puts the song.
        assertEquals("One", app.getHelper().getPlaylist(-2).get(0).title);

        // Item 4 of the song popup opens the dialog that names a new playlist, which the next
        // lines fill in and confirm.
        pick(songs.getChildAt(0), 4);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edit_text_playlist)).setText("Road");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // the playlists tab shows the new playlist at once
        RecyclerView playlists = activity.pages.getExistingFragment(1).getView().findViewById(R.id.recyclerView);
        // Index 4 is the row after the four built-in lists.
        assertEquals("Road", texts(playlists, R.id.listViewTitleText).get(4));

        // Two joins Road through the popup's playlist submenu, so Road then holds One and Two.
        pickPlaylist(songs.getChildAt(1), "Road");
        assertEquals(2, playlist("Road").size());

        pick(songs.getChildAt(0), R.id.popup_edit_songs_tags);
        Intent edit = started();
        assertEquals(Id3TagEditorActivity.class.getName(), edit.getComponent().getClassName());
        // The tag editor gets the song's file path under SONG_PATH.
        assertEquals(one.path, edit.getStringExtra("SONG_PATH"));
    }

    /** M05: a delete on the SD card asks for the folder; the screen made anew meanwhile keeps the grant. */
    @Test
    public void songDeleteOnTheCardOutlivesARecreatedScreen() throws Exception {
        Song one = MusicDevice.song("One", 1, 5000);
        // The song's file is marked as on removable storage, so the first delete starts a folder
        // picker for a result instead of removing the file.
        ShadowEnvironment.setExternalStorageRemovable(new File(one.path), true);
        open();
        pick(tab("SONG").getChildAt(0), R.id.popup_song_delete);
        confirm();
        // The screen is rebuilt while that picker is up and the grant reaches the new instance;
        // only the second delete removes the file.
        controller = grantFolderToNewScreen(controller);
        activity = controller.get();
        pick(tab("SONG").getChildAt(0), R.id.popup_song_delete);
        confirm();
        assertFalse(new File(one.path).exists());
    }

    static void confirm() {
        // Idles first so the dialog the last action posted exists, then presses its positive
        // button and idles again so the work it starts finishes.
        idle();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The screen is made anew while the folder picker it opened is up: the grant comes before it resumes. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> grantFolderToNewScreen(ActivityController<T> controller) {
        // Taken from the old screen before it goes, since the result must answer that same
        // request.
        ShadowActivity.IntentForResult picker = shadowOf(controller.get()).getNextStartedActivityForResult();
        Bundle state = new Bundle();
        // State is saved before destroy so the new screen can be created from it.
        controller.saveInstanceState(state).pause().stop().destroy();
        ActivityController<T> next = Robolectric.buildActivity((Class<T>) controller.get().getClass()).create(state).start();
        // The result reaches the new screen after start and before postCreate and resume, the
        // order Android uses when a result arrives for a recreated activity.
        shadowOf(next.get()).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.externalstorage.documents/tree/card")));
        next.postCreate(state).resume().visible();
        idle();
        return next;
    }

    private ArrayList<Song> playlist(String name) {
        // Looks the playlist up by name and reads its songs; the id is joined into a string
        // because getSongs takes it as text.
        return DialogUtils.getSongs("PLAYLIST", "" + MediaUtils.getPlaylistId(app, name));
    }

    private AlbumFragment albums() {
        tab("ALBUM");
        // Tapping ALBUM loads the page, which is then page 0 in the default tab order.
        return (AlbumFragment) activity.pages.getExistingFragment(0);
    }

    /** M06, M07: the albums tab shows each album with its cover, in the order its menu picks. */
    @Test
    public void albumsTabShowsAndSortsTheAlbums() throws Exception {
        // Zebra holds One and Two and Apple holds Three; the default order lists Zebra before
        // Apple.
        MusicDevice.song("One", "Zebra", 1, 1, 5000);
        MusicDevice.song("Two", "Zebra", 1, 2, 5000);
        MusicDevice.song("Three", "Apple", 2, 1, 5000);
        open();
        AlbumFragment albums = albums();
        assertEquals("[Zebra, Apple]", texts(albums.albumRecyclerView, R.id.album_title).toString());
        // The first album's cover is ALBUM_ART followed by 1, the number passed for Zebra's songs.
        assertEquals(MusicDevice.ALBUM_ART + "1", albums.albums.get(0).artUrl);

        menu(R.id.album_sort_name);
        assertEquals("[Apple, Zebra]", texts(albums.albumRecyclerView, R.id.album_title).toString());
        assertTrue(checked(R.id.album_sort_name));
        menu(R.id.album_sort_type);
        // The type item reverses the name order back to Zebra, Apple and stores the direction
        // under ALBUM_SORT_TYPE.
        assertEquals("[Zebra, Apple]", texts(albums.albumRecyclerView, R.id.album_title).toString());
        assertEquals(" DESC", AppPreferences.getInstance().preferences.getString("ALBUM_SORT_TYPE", null));
    }

    /** M08: an album opens its songs over the tabs; an album with no songs left is dropped. */
    @Test
    public void albumTapOpensItsSongsOrDropsAnEmptyAlbum() throws Exception {
        MusicDevice.song("One", "Zebra", 1, 1, 5000);
        Song gone = MusicDevice.song("Two", "Apple", 2, 1, 5000);
        open();
        AlbumFragment albums = albums();
        // Row 0 is Zebra; its songs open on a page over the tabs, found inside main_parent.
        albums.albumRecyclerView.getChildAt(0).performClick();
        idle();
        RecyclerView tracks = activity.findViewById(R.id.main_parent).findViewById(R.id.recyclerView);
        assertEquals("[One]", texts(tracks, R.id.listViewTitleText).toString());

        // Deleting Apple's only song from MediaStore leaves its row on screen, so the tap finds
        // the album empty, drops it and shows the toast.
        app.getContentResolver().delete(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, gone.id), null, null);
        albums.albumRecyclerView.getChildAt(1).performClick();
        assertEquals("[Zebra]", texts(albums.albumRecyclerView, R.id.album_title).toString());
        assertEquals("No songs in this album", ShadowToast.getTextOfLatestToast());
    }

    /** M09: an album's menu deletes the album's songs once the user confirms, and drops it. */
    @Test
    public void albumMenuDeletesTheAlbum() throws Exception {
        Song one = MusicDevice.song("One", "Zebra", 1, 1, 5000);
        MusicDevice.song("Two", "Apple", 2, 1, 5000);
        open();
        AlbumFragment albums = albums();
        pick(albums.albumRecyclerView.getChildAt(0), R.id.popup_album_add_to_queue);
        // With no queue started, adding the album only gives the empty-queue toast.
        assertEquals("The queue is empty", ShadowToast.getTextOfLatestToast());

        pick(albums.albumRecyclerView.getChildAt(0), R.id.popup_album_delete);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // After the positive button the album row goes and One's file is removed from disk.
        assertEquals("[Apple]", texts(albums.albumRecyclerView, R.id.album_title).toString());
        assertFalse(new File(one.path).exists());
    }
}
