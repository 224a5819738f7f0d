/*
 * Robolectric tests of the now-playing screen. setUp loads three 10-second songs, starts the album
 * through the app helper, builds NowPlayingActivity and fetches the started MusicService. Each
 * test then drives the screen by clicks, synthetic touch gestures and popup menu items. It checks
 * the service's index, repeat range and song list, the views' texts and the stored preferences.
 * The static helpers idle, gesture and middle advance the paused main looper and play touches,
 * while text, menu, openQueue and queue read and work the screen.
 */
package com.solvera.video.vidplayerhd.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import app.album.ui.CoverFragment;
import app.album.ui.HostFragment;
import app.album.ui.PlayingQueueFragment;
import app.album.ui.TrackListFragment;
import app.common.DialogUtils;
import app.dialog.RepeatRangeDialog;
import app.media.model.MusicDevice;
import app.media.model.Song;
import app.media.util.AppPreferences;

import com.solvera.video.vidplayerhd.R;
import com.solvera.video.vidplayerhd.Service.MusicService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class NowPlayingActivityTest {

    private MusicService service;
    private NowPlayingActivity activity;

    @Before
    public void setUp() throws Exception {
        MusicDevice.app();
        MusicDevice.song("One", 1, 10000);
        MusicDevice.song("Two", 2, 10000);
        MusicDevice.song("Three", 3, 10000);
        ArrayList<Song> songs = DialogUtils.getSongs("ALBUMS", "1");
        // a tap on a song opens the screen while the service starts
        MusicDevice.app().appHelper.playSongs(songs, 0);
        activity = Robolectric.buildActivity(NowPlayingActivity.class).setup().get();
        service = MusicDevice.startedService().get();
        // Advances 1.5 s so the controls' slide-in and the overlay's fade are over; the first test
        // checks both without idling first.
        idle(1500);
    }

    static void idle(int ms) {
        // The main looper is paused under Robolectric, so posted work only runs when time is
        // advanced; idleFor moves the clock by ms and runs every task falling due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A finger going down at (x, y) of the view, then through each further pair, then up. */
    static void gesture(View view, float x, float y, float... moves) {
        // Every event shares one down and event time. Moves must come in pairs, since an odd count
        // makes moves[i + 1] read past the end. Example: gesture(v, 300, 100, 200, 100, 100, 100)
        // goes down at (300, 100), moves to (200, 100) and (100, 100), and lifts at (100, 100).
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 0; i < moves.length; i += 2) {
            x = moves[i];
            y = moves[i + 1];
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x, y, 0));
            // 20 ms after each move lets work posted by the touch run before the next event.
            idle(20);
        }
        // The up reuses the last move's point, or the down point when there are no moves.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
        idle(20);
    }

    /** Where the middle of view lies in parent's coordinates. */
    static float[] middle(View view, View parent) {
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(at);
        parent.getLocationInWindow(origin);
        // Subtracting the parent's window position gives parent coordinates; a 40 px wide view at
        // window x 110 in a parent at x 10 has its middle at 110 - 10 + 20 = 120.
        return new float[]{at[0] - origin[0] + view.getWidth() / 2f, at[1] - origin[1] + view.getHeight() / 2f};
    }

    private String text(int id) {
        // Throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void menu(int id) {
        activity.findViewById(R.id.now_playing_menu).performClick();
        // The overflow click builds the popup, so the latest popup is the one just opened; the
        // idle lets the dialog or fragment that the item opens appear.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(id, 0);
        idle(100);
    }

    /** M24, U4: the playing song's cover and controls; play/pause, and a swipe of the cover plays that song. */
    @Test
    public void showsThePlayingSongAndItsControlsWork() {
        assertEquals("One", text(R.id.now_playing_title));
        assertEquals("00:10", text(R.id.now_playing_duration));
        // FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>, so this is
        // the cover on page 0.
        CoverFragment cover = (CoverFragment) activity.getFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.now_playing_pager + ":0");
        assertEquals(1, cover.getArguments().getLong("ALBUM_ID"));
        assertTrue(cover.getView().isShown());
        // the controls have slid in and the overlay has faded away
        assertEquals(View.VISIBLE, activity.slideView.getVisibility());
        assertEquals(View.INVISIBLE, activity.overlayView.getVisibility());

        activity.playPauseButton.performClick();
        idle(500);
        assertFalse(service.isPlaying());
        // the button is still found by its id after the pause animation
        activity.findViewById(R.id.now_playing_play_pause).performClick();
        idle(500);
        assertTrue(service.isPlaying());

        // A 200 px leftward swipe, from x 300 to x 100, turns the pager to page 1, which plays the
        // song at index 1.
        gesture(activity.viewPager, 300, 100, 200, 100, 100, 100);
        assertEquals(1, service.currentIndex);
        assertEquals("Two", text(R.id.now_playing_title));
    }

    /** M24: next wraps only in repeat-all; the repeat button cycles off, all, one. */
    @Test
    public void nextAndRepeatFollowTheRepeatMode() {
        View next = activity.findViewById(R.id.now_playing_next);
        next.performClick();
        idle(100);
        next.performClick();
        idle(100);
        // Two clicks from index 0 reach the last index, 2; in repeat-off a third click stays there
        // and shows a toast.
        assertEquals(2, service.currentIndex);
        assertEquals("Three", text(R.id.now_playing_title));
        next.performClick();
        idle(100);
        assertEquals("No songs to skip to", ShadowToast.getTextOfLatestToast());
        assertEquals(2, service.currentIndex);

        View repeat = activity.findViewById(R.id.now_playing_repeat);
        assertEquals("Repeat off", text(R.id.now_playing_repeat));
        repeat.performClick();
        assertEquals("Repeat all", text(R.id.now_playing_repeat));
        next.performClick();
        idle(100);
        // In repeat-all, next from the last index wraps to 0.
        assertEquals(0, service.currentIndex);
        repeat.performClick();
        assertEquals("Repeat one", text(R.id.now_playing_repeat));
        // The mode is stored, and repeat-one is saved as 2 under REPEAT_MODE.
        assertEquals(2, AppPreferences.getInstance().preferences.getInt("REPEAT_MODE", 0));
        repeat.performClick();
        assertEquals("Repeat off", text(R.id.now_playing_repeat));
    }

    /** M24: the A-B dialog's range is looped until the repeat button leaves A-B; the sleep timer's stop cancels it. */
    @Test
    public void abRepeatLoopsTheRangeAndTheSleepTimerStops() {
        menu(R.id.menu_ab_repeat);
        RepeatRangeDialog dialog = (RepeatRangeDialog) activity.getFragmentManager().findFragmentByTag("AB_REPEAT");
        View slider = dialog.rangeSlider;
        float width = slider.getWidth();
        // Drags the left thumb from 0 to 20% of the width and the right thumb from the full width
        // to 50%. On a 10000 ms song that is about 2000 and 5000 ms, hence the bounds checked
        // below.
        gesture(slider, 0, 10, width * 0.2f, 10);
        gesture(slider, width, 10, width * 0.5f, 10);
        AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals("Repeat A-B", text(R.id.now_playing_repeat));
        int start = service.repeatStart;
        int end = service.repeatEnd;
        assertTrue(start > 1000 && start < 3000 && end > 4000 && end < 6000);
        // 8 s of play would run past the range's end, so a position still inside it (with 200 ms
        // of slack) and index 0 show the loop.
        idle(8000);
        int position = service.mediaPlayer.getCurrentPosition();
        assertTrue(position >= start && position <= end + 200);
        assertEquals(0, service.currentIndex);

        activity.findViewById(R.id.now_playing_repeat).performClick();
        assertEquals("Repeat off", text(R.id.now_playing_repeat));
        // With A-B left, 6 s more carries playback past end + 200 or into the next song.
        idle(6000);
        assertTrue(service.mediaPlayer.getCurrentPosition() > end + 200 || service.currentIndex == 1);

        menu(R.id.menu_sleep_timer);
        // Item 0 sets 15 and posts scheduledRunnable; the negative button of the reopened dialog
        // resets the value to 0 and removes the callback.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        assertEquals(15, activity.scheduledValue);
        assertTrue(activity.handler.hasCallbacks(activity.scheduledRunnable));
        menu(R.id.menu_sleep_timer);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(100);
        assertEquals(0, activity.scheduledValue);
        assertFalse(activity.handler.hasCallbacks(activity.scheduledRunnable));
    }

    private ViewGroup openQueue() {
        activity.findViewById(R.id.now_playing_queue).performClick();
        idle(100);
        return activity.findViewById(R.id.queue_list);
    }

    private String queue(ViewGroup list) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.append(((TextView) list.getChildAt(i).findViewById(R.id.queue_song_title)).getText()).append(' ');
        }
        return titles.toString().trim();
    }

    /** M25, U2: the queue marks the playing song; a handle drags a row, a swipe removes one, a tap plays one. */
    @Test
    public void queueReordersRemovesAndPlays() {
        ViewGroup list = openQueue();
        assertEquals("One Two Three", queue(list));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.visualizer).getVisibility());
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.visualizer).getVisibility());

        float[] handle = middle(list.getChildAt(0).findViewById(R.id.drag_handle), list);
        float row = list.getChildAt(0).getHeight();
        // Holding row 0's handle and moving down 10 px, then a row height more, drops One below
        // Two. The service still plays One at its new index, and the row's translation is reset
        // after the drop.
        gesture(list, handle[0], handle[1], handle[0], handle[1] + 10, handle[0], handle[1] + row + 10);
        assertEquals("Two One Three", queue(list));
        assertEquals("One", service.songs.get(service.currentIndex).title);
        assertEquals(0f, list.getChildAt(1).getTranslationY(), 0);

        float[] third = middle(list.getChildAt(2), list);
        // A swipe from x 20 to 10 px short of the right edge across the third row removes Three
        // from the list and from the service.
        gesture(list, 20, third[1], 40, third[1], list.getWidth() - 10, third[1]);
        assertEquals("Two One", queue(list));
        assertEquals(2, service.songs.size());

        list.getChildAt(0).performClick();
        idle(1000);
        assertEquals("Two", service.songs.get(service.currentIndex).title);
        // Tapping a row plays its song and leaves the back stack empty.
        assertEquals(0, activity.getFragmentManager().getBackStackEntryCount());
        assertEquals("Two", text(R.id.now_playing_title));
    }

    /** M25: a row's menu opens its album or artist page; removing the last song stops the music and closes the screen. */
    @Test
    public void queueRowMenuAndRemovingTheLastSong() {
        ViewGroup list = openQueue();
        list.getChildAt(1).performLongClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        popup.getMenu().performIdentifierAction(R.id.go_to_this_album, 0);
        idle(100);
        // Album and artist pages replace the queue in now_playing_parent, and back brings the
        // queue again.
        TrackListFragment album = (TrackListFragment) activity.getFragmentManager().findFragmentById(R.id.now_playing_parent);
        assertEquals("ALBUMS", album.getArguments().getString("FROM_WHERE"));
        assertEquals(1, album.getArguments().getLong("SELECTION_VALUE"));
        assertEquals("Album", album.getArguments().getString("HEADER_TITLE"));
        activity.onBackPressed();
        list.getChildAt(2).performLongClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.go_to_this_artist, 0);
        idle(100);
        HostFragment artist = (HostFragment) activity.getFragmentManager().findFragmentById(R.id.now_playing_parent);
        assertEquals("ARTIST", artist.getArguments().getString("FROM_WHERE"));
        assertEquals("Artist", artist.getArguments().getString("HEADER_TITLE"));
        assertNotNull(artist.getArguments().getString("COVER_PATH"));
        activity.onBackPressed();
        idle(100);
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.now_playing_parent) instanceof PlayingQueueFragment);

        // Always swipes row 0, since each removal moves the next song up, and measures its middle
        // anew. After three swipes the queue is empty, the service stops itself and the activity
        // finishes.
        for (int i = 0; i < 3; i++) {
            float[] row = middle(list.getChildAt(0), list);
            gesture(list, 20, row[1], 40, row[1], list.getWidth() - 10, row[1]);
        }
        assertTrue(service.songs.isEmpty());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(activity.isFinishing());
    }

    /** M25: with the music stopped, the queue edits the stored queue that it shows. */
    @Test
    public void queueEditsTheStoredQueueWithoutTheService() {
        // With the service destroyed, the new screen shows the stored queue read through the app
        // helper, still headed by One.
        service.onDestroy();
        activity = Robolectric.buildActivity(NowPlayingActivity.class).setup().get();
        idle(100);
        assertEquals("One", text(R.id.now_playing_title));
        ViewGroup list = openQueue();
        float[] row = middle(list.getChildAt(1), list);
        // Swiping row 1 removes Two, and the helper's stored queue shrinks to two songs.
        gesture(list, 20, row[1], 40, row[1], list.getWidth() - 10, row[1]);
        assertEquals("One Three", queue(list));
        assertEquals(2, MusicDevice.app().getHelper().getPlayingQueue().size());
    }
}
