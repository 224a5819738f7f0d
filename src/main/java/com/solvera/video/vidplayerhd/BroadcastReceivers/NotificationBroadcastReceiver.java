/*
 * Maps playback notification broadcasts onto music service calls made through the shared
 * application object. An intent carrying an INDEX extra selects an item by position and is handled
 * instead of any action string.
 */
package com.solvera.video.vidplayerhd.BroadcastReceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solvera.video.vidplayerhd.Utils.ApplicationClass;

/**
 * Handles the actions sent from the playback notification: selecting an item by index,
 * next, pause, previous and stop.
 * **/
public class NotificationBroadcastReceiver extends BroadcastReceiver {
    public ApplicationClass app;

    @Override
    public void onReceive(Context context, Intent intent) {
        app = ((ApplicationClass) context.getApplicationContext());

        // Index requests are dropped while the service is not ready, and the early return means
        // the action checks never run for them.
        if (intent.hasExtra("INDEX")) {
            if(app.ready) {
                app.musicService.playAt(intent.getExtras().getInt("INDEX"));
            }
            return;
        }

        // Actions are compared ignoring case and unknown ones do nothing; a null action or a
        // missing service throws and is swallowed by the catch.
        try {
            String action = intent.getAction();
            if(action.equalsIgnoreCase("com.music.songplayer.action.NEXT")) {
                app.musicService.playNext();
            } else if(action.equalsIgnoreCase("com.music.songplayer.action.PAUSE")) {
                app.musicService.playPause();
            } else if(action.equalsIgnoreCase("com.music.songplayer.action.PREVIOUS")) {
                app.musicService.playPrevious();
            } else if(action.equalsIgnoreCase("com.music.songplayer.action.STOP")) {
                app.musicService.stopSelf();
            }
        } catch (Exception e) {
            // no action or service not available; nothing to do
        }
    }
}
