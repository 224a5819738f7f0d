/*
 * Robolectric tests that send ACTION_MEDIA_BUTTON key events to HeadsetNotificationBroadcast and
 * check MusicService in two states. In the first, the service has been destroyed and a key must
 * restart it from the queue, position and seek point stored in preferences. In the second, the
 * service is running and each key acts on it directly. setUp registers three songs, which
 * DialogUtils.getSongs("ALBUMS", "1") then returns as the three-song queue.
 */
package com.solvera.video.vidplayerhd.BroadcastReceivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import app.common.DialogUtils;
import app.media.model.MusicDevice;
import app.media.util.AppPreferences;

import com.solvera.video.vidplayerhd.Service.MusicService;
import com.solvera.video.vidplayerhd.Utils.ApplicationClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HeadsetNotificationBroadcastTest {

    private ApplicationClass app;

    @Before
    public void setUp() throws Exception {
        app = MusicDevice.app();
        MusicDevice.song("One", 1, 5000);
        MusicDevice.song("Two", 2, 5000);
        MusicDevice.song("Three", 3, 5000);
    }

    /** The system hands a media key to the registered media-button receiver. */
    private void press(int key) {
        // setClass aims the broadcast straight at the receiver, as the system does for the
        // registered media-button receiver; only a key-down event is sent.
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).setClass(app, HeadsetNotificationBroadcast.class)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, key)));
        // Runs whatever the receiver posts before the caller checks for a started service.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** M33 cold: a key restores the stored queue, position and seek point, then plays, skips on or back. */
    @Test
    public void keysStartTheStoppedServiceFromTheStoredQueue() {
        // Plays the queue from index 1, the song "Two".
        app.appHelper.playSongs(DialogUtils.getSongs("ALBUMS", "1"), 1);
        ServiceController<MusicService> controller = MusicDevice.startedService();
        // Lets 1200 ms of playback pass on the looper clock, so the destroy stores a seek point of
        // at least 1200.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        controller.destroy();
        // After the destroy, the stored position still names index 1.
        assertEquals(1, AppPreferences.getInstance().preferences.getInt("CURRENT_SONG_POSITION", -1));

        press(KeyEvent.KEYCODE_MEDIA_PAUSE);
        // Pause on a stopped service must not start it.
        assertNull(shadowOf(app).getNextStartedService());

        press(KeyEvent.KEYCODE_HEADSETHOOK);
        controller = MusicDevice.startedService();
        MusicService service = controller.get();
        // The hook key rebuilds the whole three-song queue, returns to stored index 1, resumes at
        // or after 1200 ms and plays.
        assertEquals(3, service.songs.size());
        assertEquals(1, service.currentIndex);
        assertTrue(service.isPlaying());
        assertTrue(service.mediaPlayer.getCurrentPosition() >= 1200);
        controller.destroy();

        // Each press below starts a fresh service from the stored state: next goes from 1 to 2,
        // and previous then goes back from 2 to 1.
        press(KeyEvent.KEYCODE_MEDIA_NEXT);
        controller = MusicDevice.startedService();
        assertEquals(2, controller.get().currentIndex);
        assertTrue(controller.get().isPlaying());
        controller.destroy();

        press(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        controller = MusicDevice.startedService();
        assertEquals(1, controller.get().currentIndex);
        controller.destroy();

        press(KeyEvent.KEYCODE_MEDIA_PLAY);
        // Play on the stopped service starts it and plays.
        assertTrue(MusicDevice.startedService().get().isPlaying());
    }

    /** M33 running: pause, play/pause and stop toggle; play, hook, next and previous act at once. */
    @Test
    public void keysControlTheRunningService() {
        // Plays from index 0, so next gives 1 and previous gives 0 again.
        app.appHelper.playSongs(DialogUtils.getSongs("ALBUMS", "1"), 0);
        MusicService service = MusicDevice.startedService().get();

        press(KeyEvent.KEYCODE_MEDIA_PAUSE);
        assertFalse(service.isPlaying());
        press(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertTrue(service.isPlaying());
        press(KeyEvent.KEYCODE_MEDIA_STOP);
        assertFalse(service.isPlaying());
        press(KeyEvent.KEYCODE_MEDIA_PLAY);
        assertTrue(service.isPlaying());
        // The hook key while playing keeps the music playing here, not pausing it.
        press(KeyEvent.KEYCODE_HEADSETHOOK);
        assertTrue(service.isPlaying());
        press(KeyEvent.KEYCODE_MEDIA_NEXT);
        assertEquals(1, service.currentIndex);
        press(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        assertEquals(0, service.currentIndex);
        // The service was already running, so none of these keys records a new service start.
        assertNull(shadowOf(app).getNextStartedService());
    }
}
