/*
 * Runs a play/pause request off the UI thread for the now-playing screen. It reaches the
 * PlayerController through the activity's app, then either starts the music service or toggles
 * playback.
 */
package app.ui;

import android.os.AsyncTask;

import com.solvera.video.vidplayerhd.Activity.NowPlayingActivity;
import com.solvera.video.vidplayerhd.Utils.ApplicationClass;

import app.player.control.PlayerController;

public class NowPlayingRefreshTask extends AsyncTask {

    public NowPlayingRefreshTask(NowPlayingActivity activity) {
        this.activity=activity;
    }

    public final NowPlayingActivity activity;

    @Override public Object doInBackground(Object[] params) {
        PlayerController controller=activity.app.appHelper;
        // The play mode is set to 238 before either branch runs, so both paths see it.
        controller.playMode=238;
        ApplicationClass applicationClass=controller.app;
        // While the application is not ready the service is started instead, so playPause is only
        // called once ready is true.
        if (!applicationClass.ready) {
            controller.startMusicService();
        } else {
            applicationClass.musicService.playPause();
        }
        return null;
    }
}
