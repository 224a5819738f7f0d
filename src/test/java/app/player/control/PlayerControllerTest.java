/*
 * Plays three 1-second songs of album 1 through the app helper and MusicService, using the shadow
 * media player. The tests advance the main looper's clock so each song reaches its end. repeatMode
 * writes the REPEAT_MODE preference that decides what plays next, and count reads a single number
 * from the app's own database. Each test first starts the service through playSongs or
 * shufflePlay, then takes it from MusicDevice.startedService().
 */
package app.player.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;

import app.common.DialogUtils;
import app.media.model.MusicDevice;
import app.media.model.Song;
import app.media.util.AppPreferences;

import com.solvera.video.vidplayerhd.Service.MusicService;
import com.solvera.video.vidplayerhd.Utils.ApplicationClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class PlayerControllerTest {

    private ApplicationClass app;
    private ArrayList<Song> songs;

    @Before
    public void setUp() throws Exception {
        app = MusicDevice.app();
        MusicDevice.song("One", 1, 1000);
        MusicDevice.song("Two", 2, 1000);
        MusicDevice.song("Three", 3, 1000);
        // Returns album 1's songs, which the first test expects to begin with "One".
        songs = DialogUtils.getSongs("ALBUMS", "1");
    }

    private void play(int ms) {
        // Advancing the clock by a song's 1000 ms is enough for the shadow player to complete it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void repeatMode(int mode) {
        AppPreferences.getInstance().beginEdit();
        // beginEdit comes first, then editor is written and commit stores the value.
        AppPreferences.getInstance().editor.putInt("REPEAT_MODE", mode);
        AppPreferences.getInstance().commit();
    }

    private int count(String sql) {
        Cursor cursor = app.getHelper().getReadableDatabase().rawQuery(sql, null);
        // The query must return at least one row; the result of moveToFirst is not checked.
        cursor.moveToFirst();
        int n = cursor.getInt(0);
        cursor.close();
        return n;
    }

    /** M31: a tap on a song starts the service, which plays it, moves on and counts each play. */
    @Test
    public void playSongsStartsTheServiceWhichPlaysThroughTheQueue() {
        assertEquals("One", songs.get(0).title);
        // Starts at index 1, which is "Two".
        app.appHelper.playSongs(songs, 1);
        MusicService service = MusicDevice.startedService().get();
        assertSame(service, app.musicService);
        assertTrue(app.ready);
        assertEquals(1, service.currentIndex);
        assertTrue(service.isPlaying());

        // After 1000 ms "Two" has ended and index 2, "Three", plays.
        play(1000);
        assertEquals(2, service.currentIndex);
        assertTrue(service.isPlaying());
        play(1000);
        // repeat off: the queue ends on its last song
        assertEquals(2, service.currentIndex);
        assertFalse(service.isPlaying());
        // Two plays were recorded, "Two" and "Three".
        assertEquals(2, count("SELECT COUNT(*) FROM RecentlyPlayedTable"));

        // running: the list goes straight to the service
        app.appHelper.playSongs(songs, 2);
        // No new start request is queued, because the running service takes the list directly.
        assertNull(shadowOf(app).getNextStartedService());
        assertTrue(service.isPlaying());
        // "Three" has now started twice, so its play_count is 2.
        assertEquals(2, count("SELECT play_count FROM TopTracksTable WHERE title = 'Three'"));
    }

    /** Repeat all wraps, repeat one stays, and A-B loops the range the dialog sets. */
    @Test
    public void repeatModesDecideWhatPlaysNext() {
        app.appHelper.playSongs(songs, 2);
        MusicService service = MusicDevice.startedService().get();
        // Repeat all: when "Three", the last song, ends, the index wraps to 0.
        repeatMode(1);
        play(1000);
        assertEquals(0, service.currentIndex);
        // Repeat one: "One" ends and starts again, so the index stays at 0.
        repeatMode(2);
        play(1000);
        assertEquals(0, service.currentIndex);
        assertTrue(service.isPlaying());

        // what RepeatRangeDialog's Repeat button does
        repeatMode(3);
        // The range 200–600 ms lies inside One's 1000 ms.
        service.repeatStart = 200;
        service.repeatEnd = 600;
        service.mediaPlayer.seekTo(200);
        service.play();
        // Posting repeatRunnable starts the position checks, as the dialog's button does.
        service.handler.postDelayed(service.repeatRunnable, 100L);
        // Thirty 100 ms steps cover 3 s, longer than the song, so playback only stays in the range
        // through the loop. The upper bound of 700 allows one step past 600 before the jump back.
        for (int i = 0; i < 30; i++) {
            play(100);
            int position = service.mediaPlayer.getCurrentPosition();
            assertTrue("at " + position, position >= 200 && position <= 700);
        }
        assertEquals(0, service.currentIndex);
        assertTrue(service.repeatCount > 0);
    }

    /** Shuffle, started cold, plays the whole list in a new order from its first song. */
    @Test
    public void shufflePlayStartsTheServiceWithTheListShuffled() {
        app.appHelper.shufflePlay(songs);
        MusicService service = MusicDevice.startedService().get();
        assertEquals(0, service.currentIndex);
        assertTrue(service.isPlaying());
        HashSet<String> titles = new HashSet<>();
        for (Song song : service.songs) {
            titles.add(song.title);
        }
        // Three distinct titles means every song of the list is in the service's queue.
        assertEquals(3, titles.size());
        // the caller's list keeps its order
        assertEquals("One", songs.get(0).title);
    }

    /** resumePlayback toggles a running service and does nothing when none runs. */
    @Test
    public void resumePlaybackTogglesOnlyARunningService() {
        // With no service running, nothing is started.
        app.appHelper.resumePlayback();
        assertNull(shadowOf(app).getNextStartedService());

        app.appHelper.playSongs(songs, 0);
        MusicService service = MusicDevice.startedService().get();
        // The first call pauses the running service and the second resumes it.
        app.appHelper.resumePlayback();
        assertFalse(service.isPlaying());
        app.appHelper.resumePlayback();
        assertTrue(service.isPlaying());
    }
}
