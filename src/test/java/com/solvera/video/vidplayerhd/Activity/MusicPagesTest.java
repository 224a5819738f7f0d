/*
 * Drives the pages that open over the tabs, the playlists tab and the folder browser under
 * Robolectric. Every test starts from two songs, One and Two in album Zebra, that setUp writes
 * before the screen opens. Tabs are picked by position (0 albums, 1 playlists, 3 folders), and the
 * page in front is always the last child of main_parent. It reuses MusicLibraryTest's static
 * helpers, so the same rule holds: each pick, choose or dialog press acts on the latest popup or
 * dialog and must follow the action that made it.
 */
package com.solvera.video.vidplayerhd.Activity;

import static com.solvera.video.vidplayerhd.Activity.MusicLibraryTest.choose;
import static com.solvera.video.vidplayerhd.Activity.MusicLibraryTest.idle;
import static com.solvera.video.vidplayerhd.Activity.MusicLibraryTest.pick;
import static com.solvera.video.vidplayerhd.Activity.MusicLibraryTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.album.ui.HostFragment;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The pages over the tabs (an album's, a playlist's, an artist's songs), the playlists tab and
 * the folder browser, played on songs the test makes.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicPagesTest {

    private ApplicationClass app;
    private MainSongActivity activity;
    private Song one;
    private Song two;

    @Before
    public void setUp() throws Exception {
        app = MusicDevice.app();
        MusicDevice.installPlaylistMembers();
        one = MusicDevice.song("One", "Zebra", 1, 1, 5000);
        // Both songs exist before open, so every list starts with them.
        two = MusicDevice.song("Two", "Zebra", 1, 2, 5000);
    }

    private void open() {
        activity = Robolectric.buildActivity(MainSongActivity.class).setup().get();
        idle();
    }

    private RecyclerView tab(int position) {
        ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(position).performClick();
        idle();
        // Relies on tabs and pages sharing order: the tab clicked at position is read back as the
        // page at position.
        return activity.pages.getExistingFragment(position).getView().findViewById(R.id.recyclerView);
    }

    /** The list of the page on top of the tabs. */
    private RecyclerView page() {
        ViewGroup pages = activity.findViewById(R.id.main_parent);
        // Pages are stacked over one another, so the last child is the one in front.
        return pages.getChildAt(pages.getChildCount() - 1).findViewById(R.id.recyclerView);
    }

    private void tap(int viewId) {
        ViewGroup pages = activity.findViewById(R.id.main_parent);
        pages.getChildAt(pages.getChildCount() - 1).findViewById(viewId).performClick();
        idle();
    }

    private void back() {
        activity.onBackPressed();
        // Back starts a slide-out; idling the looper for a second lets it finish so the page is
        // gone before main_parent is counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private String started() {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    private long playlist(String name, Song... songs) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Playlists.NAME, name);
        app.getContentResolver().insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values);
        long id = MediaUtils.getPlaylistId(app, name);
        // Songs are added in the order given, so playlist("Road", two, one) lists Two before One.
        MediaUtils.addToPlaylist(app, MediaUtils.getSongIds(new ArrayList<>(Arrays.asList(songs))), id);
        return id;
    }

    /** M10: an album's page plays from a row or all of it, shuffles from its menu, shows edited tags, and slides away on Back. */
    @Test
    public void trackListPlaysItsSongs() {
        open();
        // Tab 0 is albums; row 0 opens Zebra's page with One and Two.
        tab(0).getChildAt(0).performClick();
        idle();
        assertEquals("[One, Two]", texts(page(), R.id.listViewTitleText).toString());
        pick(page().getChildAt(1), R.id.popup_song_add_to_favs);
        assertEquals("Two", app.getHelper().getPlaylist(-2).get(0).title);
        // Tapping row 1 plays from Two and starts Now Playing.
        page().getChildAt(1).performClick();
        MusicService service = MusicDevice.startedService().get();
        assertEquals("Two", service.songs.get(service.currentIndex).title);
        assertEquals(NowPlayingActivity.class.getName(), started());

        // Play all moves the same service back to One.
        tap(R.id.play_all);
        assertEquals("One", service.songs.get(service.currentIndex).title);
        tap(R.id.header_menu);
        // Shuffle from the header menu stores SHUFFLE_MODE 1 and keeps both songs queued.
        choose(R.id.menu_shuffle);
        assertEquals(1, AppPreferences.getInstance().preferences.getInt("SHUFFLE_MODE", 0));
        assertEquals(2, service.songs.size());

        editTitle(0, one, "Uno");
        assertEquals("[Uno, Two]", texts(page(), R.id.listViewTitleText).toString());

        back();
        // After the slide-out no page is left over the tabs.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.main_parent)).getChildCount());
    }

    /** "Edit tags" from the page's row: the tag editor saved a new title for the song, which the scanner took in. */
    private void editTitle(int row, Song song, String newTitle) {
        pick(page().getChildAt(row), R.id.popup_edit_songs_tags);
        // The tag editor is started for a result, so its intent is read from the screen's
        // for-result list and handed back below.
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        ContentValues title = new ContentValues();
        title.put("title", newTitle);
        // The new title is written straight into the song's MediaStore row, where the page reads
        // it on reload.
        app.getContentResolver().update(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song.id), title, null, null);
        // RESULT_OK with no data is what the page answers by reloading, as the callers' assertions
        // show.
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, null);
    }

    /** M11: an artist's page lists the artist's albums, plays them all, and acts on one album. */
    @Test
    public void artistPageActsOnTheArtistsSongs() throws Exception {
        MusicDevice.song("Three", "Apple", 2, 1, 5000);
        open();
        HostFragment artist = new HostFragment();
        Bundle args = new Bundle();
        args.putString("HEADER_TITLE", "Artist");
        args.putString("FROM_WHERE", "ARTIST");
        args.putLong("SELECTION_VALUE", 1);
        artist.setArguments(args);
        // The artist page is built by hand: FROM_WHERE ARTIST and SELECTION_VALUE 1 pick the
        // artist, and addFragment puts it in front.
        activity.addFragment(artist);
        idle();
        assertEquals("[Apple, Zebra]", texts(page(), R.id.listViewTitleText).toString());
        // Counts use the singular for one song: Apple has one, Zebra two.
        assertEquals("[1 song, 2 songs]", texts(page(), R.id.listViewSubText).toString());

        tap(R.id.play_all);
        MusicService service = MusicDevice.startedService().get();
        // Play all queues all three songs.
        assertEquals(3, service.songs.size());
        assertEquals(NowPlayingActivity.class.getName(), started());
        pick(page().getChildAt(1), R.id.popup_album_add_to_queue);
        // Adding Zebra, row 1, appends its two songs: 3 + 2 = 5.
        assertEquals(5, service.songs.size());
        assertEquals("Zebra added to the queue", ShadowToast.getTextOfLatestToast());
        tap(R.id.header_search);
        assertEquals("com.solvera.video.vidplayerhd.Activity.SearchActivity", started());

        back();
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.main_parent)).getChildCount());
    }

    /** M12, M13: the playlists tab lists the four built-in lists and the user's, each opening its songs. */
    @Test
    public void playlistsTabOpensEachList() throws Exception {
        playlist("Road", two, one);
        app.getHelper().addToFavorites(two);
        // Road holds Two then One and Two is the only favourite; One is played once, Two twice and
        // last.
        app.getHelper().addPlay(one);
        // plays in the same millisecond would leave recently played in SQLite's order
        Thread.sleep(5);
        app.getHelper().addPlay(two);
        app.getHelper().addPlay(two);
        open();
        RecyclerView playlists = tab(1);
        assertEquals("[Recently added, Favourites, Top played, Recently played, Road]",
                texts(playlists, R.id.listViewTitleText).toString());
        // Expected per row: favourites only Two, top played Two first for its two plays, recently
        // played Two first as the latest, and Road in its stored order.
        String[] songs = {"[Two, One]", "[Two]", "[Two, One]", "[Two, One]", "[Two, One]"};
        for (int i = 0; i < songs.length; i++) {
            playlists.getChildAt(i).performClick();
            idle();
            assertEquals(songs[i], texts(page(), R.id.listViewTitleText).toString());
            // Back after each list so the next tap lands on the tab again.
            back();
        }
        // a built-in list shows the title that the tag editor gave
        playlists.getChildAt(1).performClick();
        idle();
        editTitle(0, two, "Dos");
        assertEquals("[Dos]", texts(page(), R.id.listViewTitleText).toString());
        back();
        // M15, M17, M18: create a playlist beside the list; the built-in lists' menus
        View create = ((View) playlists.getParent()).findViewById(R.id.create_playlist);
        // The create button sits in the list's parent, beside the rows rather than in one.
        assertTrue(create.isShown());
        create.performClick();
        idle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.edit_text_playlist).isShown());
        // Favourites shows no overflow.
        assertFalse(playlists.getChildAt(1).findViewById(R.id.listViewOverflow).isShown());
        // Rows 0, 2 and 3 open a dialog straight from the overflow, with no popup, and each is
        // confirmed.
        for (int row : new int[] {0, 2, 3}) {
            playlists.getChildAt(row).findViewById(R.id.listViewOverflow).performClick();
            idle();
            ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
        }
        // The weeks setting still reads 1, its default included, and lists -3 and -4 end up empty.
        assertEquals(1, AppPreferences.getInstance().preferences.getInt("RECENTLY_ADDED_WEEKS", 1));
        assertTrue(app.getHelper().getPlaylist(-3).isEmpty() && app.getHelper().getPlaylist(-4).isEmpty());
    }

    /** M14: a stored playlist is deleted once the user confirms. */
    @Test
    public void playlistIsDeletedOnConfirm() {
        playlist("Road", one);
        open();
        RecyclerView playlists = tab(1);
        // Row 4 is Road, after the four built-in lists; its overflow opens the confirm dialog
        // directly.
        playlists.getChildAt(4).findViewById(R.id.listViewOverflow).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(4, playlists.getChildCount());
        // getPlaylistId gives -1 once no playlist has that name.
        assertEquals(-1, MediaUtils.getPlaylistId(app, "Road"));
        assertEquals("Playlist deleted", ShadowToast.getTextOfLatestToast());
    }

    private static void file(File folder, String name) throws Exception {
        folder.mkdirs();
        // Makes the folder if needed and leaves a zero-byte file in it.
        new FileOutputStream(new File(folder, name)).close();
    }

    /** M19: the folder browser opens folders, plays an audio file with its folder, and goes back up. */
    @Test
    public void folderBrowserPlaysAFileWithItsFolder() throws Exception {
        // A text file sits in Music beside the two songs.
        file(new File(Environment.getExternalStorageDirectory(), "Music"), "notes.txt");
        open();
        RecyclerView folders = tab(3);
        assertEquals("[Music]", texts(folders, R.id.listViewTitleText).toString());
        folders.getChildAt(0).performClick();
        // Inside a folder, row 0 is the way back up, shown as ....Music, followed by the files.
        assertEquals("[....Music, notes.txt, One, Two]", texts(folders, R.id.listViewTitleText).toString());
        // Row 3 is Two; it plays with the folder's two songs only, notes.txt left out.
        folders.getChildAt(3).performClick();
        MusicService service = MusicDevice.startedService().get();
        assertEquals("Two", service.songs.get(service.currentIndex).title);
        assertEquals(2, service.songs.size());
        assertEquals(NowPlayingActivity.class.getName(), started());

        folders.getChildAt(1).performClick();
        assertEquals("This file cannot be opened here", ShadowToast.getTextOfLatestToast());
        // Row 0 goes back up to the root list.
        folders.getChildAt(0).performClick();
        assertEquals("[Music]", texts(folders, R.id.listViewTitleText).toString());
    }

    /** M20: a folder's menu plays all its audio, m4a included; a folder with none says so. */
    @Test
    public void folderMenuPlaysAllItsAudio() throws Exception {
        File music = new File(Environment.getExternalStorageDirectory(), "Music");
        file(music, "Four.m4a");
        // The empty m4a file is given a 5000 ms duration in ShadowMediaPlayer, so it counts as
        // playable audio.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(music, "Four.m4a").getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // Notes holds only a text file and is row 1 of the root, so playing it finds no audio.
        file(new File(Environment.getExternalStorageDirectory(), "Notes"), "notes.txt");
        open();
        RecyclerView folders = tab(3);
        pick(folders.getChildAt(1), R.id.popup_file_play);
        assertEquals("No audio files found", ShadowToast.getTextOfLatestToast());
        pick(folders.getChildAt(0), R.id.popup_file_play);
        MusicService service = MusicDevice.startedService().get();
        // Music's play queues three songs: One, Two and Four.m4a.
        assertEquals(3, service.songs.size());
        assertTrue(service.songs.stream().anyMatch(song -> song.path.endsWith("Four.m4a")));
        assertEquals(NowPlayingActivity.class.getName(), started());
        pick(folders.getChildAt(0), R.id.popup_file_add_to_queue);
        assertEquals("Music added to the queue", ShadowToast.getTextOfLatestToast());
        pick(folders.getChildAt(0), R.id.popup_file_play_next);
        assertEquals("Music will be played next", ShadowToast.getTextOfLatestToast());
        // a plain file's menu
        folders.getChildAt(1).performClick();
        pick(folders.getChildAt(1), R.id.popup_file_play);
        assertEquals("No audio files found", ShadowToast.getTextOfLatestToast());
    }

    /** M21: a song's menu in the folder browser adds it to favourites or deletes it. */
    @Test
    public void folderSongMenuActsOnThatSong() {
        open();
        RecyclerView folders = tab(3);
        // Opens Music, whose rows are the up entry, One, Two.
        folders.getChildAt(0).performClick();
        pick(folders.getChildAt(2), R.id.popup_song_add_to_favs);
        // The song popup in the folder browser keeps the tag editor hidden.
        assertFalse(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.popup_edit_songs_tags).isVisible());
        assertEquals("Two", app.getHelper().getPlaylist(-2).get(0).title);

        pick(folders.getChildAt(1), R.id.popup_song_delete);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(new File(one.path).exists());
        // Confirming deletes One's file and drops its row from the folder.
        assertEquals("[....Music, Two]", texts(folders, R.id.listViewTitleText).toString());
    }
}
