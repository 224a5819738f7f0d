/*
 * Turns headset and media-button key presses into calls on the shared application object's helper
 * and music service. Only the key-down event of each press is handled. Play, next and previous
 * first store a play mode on the helper, then either start the music service if it is not ready or
 * call the matching service method. Play/pause, pause and stop all go to resumePlayback.
 */
package com.solvera.video.vidplayerhd.BroadcastReceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.solvera.video.vidplayerhd.Utils.ApplicationClass;

/**
 * Handles headset media button events: play, pause, play/pause, stop, previous and next.
 * **/
public class HeadsetNotificationBroadcast extends BroadcastReceiver {
    /**
     * Reassigned from the application context on every broadcast, so it holds whatever object the
     * latest call received.
     */
    public ApplicationClass app;

    @Override
    public void onReceive(Context context, Intent intent) {
        app = ((ApplicationClass) context.getApplicationContext());

        if (intent.getAction().equals(Intent.ACTION_MEDIA_BUTTON)) {
            KeyEvent event = (KeyEvent) intent.getExtras().get(Intent.EXTRA_KEY_EVENT);
            // A single press delivers both a down and an up event, so returning on anything but
            // down keeps one press from acting twice.
            if (event.getAction() != KeyEvent.ACTION_DOWN)
                return;

            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_HEADSETHOOK:
                    // The mode is stored before the readiness check, so it is recorded whether the
                    // service is already running or is only being started here.
                    app.appHelper.playMode = 236;
                    if(!app.appHelper.app.ready) {
                        app.appHelper.startMusicService();
                        return;
                    }
                    app.appHelper.app.musicService.play();
                    return;
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    app.appHelper.playMode = 236;
                    if(!app.appHelper.app.ready) {
                        app.appHelper.startMusicService();
                        return;
                    }
                    app.appHelper.app.musicService.play();
                    return;
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                // Play/pause, pause and stop fall through to one call, so all three behave the
                // same; key codes with no case are ignored.
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                case KeyEvent.KEYCODE_MEDIA_STOP:
                    app.appHelper.resumePlayback();
                    return;
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    app.appHelper.playMode = 235;
                    if(!app.appHelper.app.ready) {
                        app.appHelper.startMusicService();
                        return;
                    }
                    app.appHelper.app.musicService.playNext();
                    return;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    app.appHelper.playMode = 234;
                    if(!app.appHelper.app.ready) {
                        app.appHelper.startMusicService();
                        return;
                    }
                    app.appHelper.app.musicService.playPrevious();
                    return;
            }
        }
    }
}
