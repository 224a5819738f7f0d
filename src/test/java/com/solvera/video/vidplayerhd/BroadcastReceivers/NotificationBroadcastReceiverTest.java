/*
 * A Robolectric test of the playback notification: it starts MusicService on a three-song queue,
 * then fires the notification's action PendingIntents as a tap would. After each tap it checks the
 * service's index and playing state and the title shown. The stop button must stop the service
 * and, after the destroy, leave the app without a service reference and without the notification.
 */
package com.solvera.video.vidplayerhd.BroadcastReceivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import app.common.DialogUtils;
import app.media.model.MusicDevice;

import com.solvera.video.vidplayerhd.Service.MusicService;
import com.solvera.video.vidplayerhd.Utils.ApplicationClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class NotificationBroadcastReceiverTest {

    private ApplicationClass app;

    /**
     * The notification posted with id 231, or null once none is shown.
     */
    private Notification shown() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(231);
    }

    /**
     * Finds the action whose title matches and sends its PendingIntent, then idles so the
     * receiver's work completes. It fails the test when no button has that title.
     */
    private void tap(String button) throws Exception {
        for (Notification.Action action : shown().actions) {
            if (action.title.toString().equals(button)) {
                action.actionIntent.send();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no button " + button);
    }

    /** M32: the notification shows the song, and its buttons skip, pause, resume and stop. */
    @Test
    public void notificationButtonsControlThePlayback() throws Exception {
        app = MusicDevice.app();
        MusicDevice.song("One", 1, 5000);
        MusicDevice.song("Two", 2, 5000);
        MusicDevice.song("Three", 3, 5000);
        app.appHelper.playSongs(DialogUtils.getSongs("ALBUMS", "1"), 1);
        ServiceController<MusicService> controller = MusicDevice.startedService();
        MusicService service = controller.get();
        // Playback started at index 1, so the title is "Two".
        assertEquals("Two", shown().extras.getString(Notification.EXTRA_TITLE));

        tap("Next");
        // Next moves from index 1 to 2, and the notification updates to "Three".
        assertEquals(2, service.currentIndex);
        assertEquals("Three", shown().extras.getString(Notification.EXTRA_TITLE));
        tap("Pause");
        assertFalse(service.isPlaying());
        tap("Play");
        assertTrue(service.isPlaying());
        // Previous goes back from 2 to 1.
        tap("Previous");
        assertEquals(1, service.currentIndex);

        tap("Stop");
        // Stop makes the service stop itself; the destroy that follows must clear ready, drop
        // app.musicService and remove the notification.
        assertTrue(shadowOf(service).isStoppedBySelf());
        controller.destroy();
        assertFalse(app.ready);
        assertNull(app.musicService);
        assertNull(shown());
    }
}
