/*
 * Robolectric tests of SearchActivity. setUp adds three songs, gives Rain the genre Jazz with id
 * 7, runs MainSongActivity once and opens the search screen. The tests type queries and wait for
 * the results to match. They then click rows, overflow menus and lifecycle steps, checking
 * preferences, started activities, opened fragments and the MusicService queue. Rows include
 * section headers, so for "a" positions 0 to 8 are Songs, Rain, Road, Albums, Album, Artists,
 * Artist, Genres, Jazz.
 */
package com.solvera.video.vidplayerhd.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.album.ui.HostFragment;
import app.album.ui.TrackListFragment;
import app.media.model.MusicDevice;
import app.media.model.Song;
import app.media.util.AppPreferences;

import com.solvera.video.vidplayerhd.R;
import com.solvera.video.vidplayerhd.Service.MusicService;
import com.solvera.video.vidplayerhd.Utils.ApplicationClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private ApplicationClass app;
    private ActivityController<SearchActivity> controller;
    private SearchActivity activity;

    @Before
    public void setUp() throws Exception {
        app = MusicDevice.app();
        MusicDevice.installPlaylistMembers();
        long rain = MusicDevice.song("Rain", 1, 10000).id;
        MusicDevice.song("Road", 2, 10000);
        MusicDevice.song("Sun", 3, 10000);
        ContentValues jazz = new ContentValues();
        jazz.put("genre", "Jazz");
        jazz.put("genre_id", 7);
        // Setting genre and genre_id on Rain's audio row lets "a" find Jazz, whose page opens with
        // id 7.
        app.getContentResolver().update(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, rain), jazz, null, null);
        // the music screen's first start loads the artists and genres
        Robolectric.buildActivity(MainSongActivity.class).setup();
        open();
    }

    private void open() {
        // The controller is kept so a test can drive the lifecycle and then reopen the screen.
        controller = Robolectric.buildActivity(SearchActivity.class).setup();
        activity = controller.get();
    }

    /** Waits for the debounced search to show its results. */
    private void await(BooleanSupplier done) throws InterruptedException {
        // Up to 150 rounds of a real 20 ms sleep followed by running the main looper's due tasks,
        // about 3 s in all; the last assert fails the test if the condition never holds.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private String results() {
        ViewGroup list = activity.findViewById(R.id.recyclerview);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each title, headers included, is followed by |, so the string ends in | and an empty
            // list gives "".
            titles.append(((TextView) list.getChildAt(i).findViewById(R.id.result_title)).getText()).append('|');
        }
        return titles.toString();
    }

    private void search(String query, String expected) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.edit_text_search)).setText(query);
        // Waits for an exact match, so an extra or missing row times out.
        await(() -> results().equals(expected));
    }

    private View row(int position) {
        return ((ViewGroup) activity.findViewById(R.id.recyclerview)).getChildAt(position);
    }

    /** M22: typing lists the matching songs, albums, and the artists and genres the first start loaded; clear, the next visit and back. */
    @Test
    public void typingListsMatchesAndTheQueryComesBack() throws Exception {
        // Rain, Road, Album, Artist and Jazz contain an a; Sun does not.
        search("a", "Songs|Rain|Road|Albums|Album|Artists|Artist|Genres|Jazz|");
        assertFalse(AppPreferences.getInstance().preferences.getBoolean("FIRST_LAUNCH", true));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.image_button_cross).getVisibility());
        activity.findViewById(R.id.image_button_cross).performClick();
        // The cross clears the field, which empties the list and hides the cross again.
        await(() -> results().isEmpty());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.image_button_cross).getVisibility());

        // The trailing space is dropped: only Road matches, and destroying the screen saves
        // RECENT_SEARCH as "ro".
        search("ro ", "Songs|Road|");
        controller.pause().stop().destroy();
        assertEquals("ro", AppPreferences.getInstance().preferences.getString("RECENT_SEARCH", ""));
        open();
        // A new screen puts the saved query back into the field and searches it again.
        assertEquals("ro", ((EditText) activity.findViewById(R.id.edit_text_search)).getText().toString());
        await(() -> results().equals("Songs|Road|"));
        activity.findViewById(R.id.image_back_button).performClick();
        assertTrue(activity.isFinishing());

        // a page's search menu sends its query
        Intent search = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "Sun");
        // The component is resolved through the package manager for ACTION_SEARCH, and the screen
        // searches the query extra.
        search.setComponent(app.getPackageManager().resolveActivity(search, 0).getComponentInfo().getComponentName());
        activity = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        await(() -> results().equals("Songs|Sun|"));
    }

    /** M23: a song plays the found songs; an album, artist or genre opens its page; the menus queue them. */
    @Test
    public void resultsPlayOpenAndQueue() throws Exception {
        search("a", "Songs|Rain|Road|Albums|Album|Artists|Artist|Genres|Jazz|");
        // Row 2 is Road; the service gets the two found songs with Road current, and the
        // now-playing screen starts.
        row(2).performClick();
        MusicService service = MusicDevice.startedService().get();
        assertEquals("Road", service.songs.get(service.currentIndex).title);
        assertEquals(2, service.songs.size());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NowPlayingActivity.class.getName(), started.getComponent().getClassName());

        // Rows 4, 6 and 8 are Album, Artist and Jazz; each page is added to activity.fragments in
        // order.
        row(4).performClick();
        TrackListFragment album = (TrackListFragment) activity.fragments.get(0);
        assertEquals("ALBUMS", album.getArguments().getString("FROM_WHERE"));
        assertEquals(1, album.getArguments().getLong("SELECTION_VALUE"));
        row(6).performClick();
        HostFragment artist = (HostFragment) activity.fragments.get(1);
        assertEquals("ARTIST", artist.getArguments().getString("FROM_WHERE"));
        assertEquals(1, artist.getArguments().getLong("SELECTION_VALUE"));
        row(8).performClick();
        HostFragment genre = (HostFragment) activity.fragments.get(2);
        assertEquals("GENRES", genre.getArguments().getString("FROM_WHERE"));
        assertEquals(7, genre.getArguments().getLong("SELECTION_VALUE"));

        // the artist's songs and then one song go to the end of the queue
        row(6).findViewById(R.id.result_overflow).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.popup_album_add_to_queue, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The queue grows from 2 to 5 with the artist's three songs. Play next puts Rain right
        // after the current song, making 6, and the album's three songs make 9.
        assertEquals(5, service.songs.size());
        row(1).findViewById(R.id.result_overflow).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.popup_song_play_next, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Rain", service.songs.get(service.currentIndex + 1).title);
        row(1).findViewById(R.id.result_overflow).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.popup_song_add_to_favs, 0);
        // The add-to-favs item puts Rain first in the helper's playlist -2.
        assertEquals("Rain", app.getHelper().getPlaylist(-2).get(0).title);
        row(4).findViewById(R.id.result_overflow).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.popup_album_add_to_queue, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(9, service.songs.size());
    }

    /** M24: a song on the SD card asks for the folder; the screen made anew meanwhile keeps the grant. */
    @Test
    public void deleteOnTheCardOutlivesARecreatedScreen() throws Exception {
        search("Rain", "Songs|Rain|");
        // items holds the Songs header at 0, so Rain is at 1.
        File rain = new File(((Song) activity.items.get(1)).path);
        ShadowEnvironment.setExternalStorageRemovable(rain, true);
        // The first delete asks for the card's folder, and the screen is recreated before the
        // grant arrives; the second pass deletes the file.
        for (int i = 0; i < 2; i++) {
            row(1).findViewById(R.id.result_overflow).performClick();
            ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.popup_song_delete, 0);
            MusicLibraryTest.confirm();
            if (i == 0) {
                controller = MusicLibraryTest.grantFolderToNewScreen(controller);
                activity = controller.get();
                await(() -> results().equals("Songs|Rain|"));
            }
        }
        assertFalse(rain.exists());
    }
}
