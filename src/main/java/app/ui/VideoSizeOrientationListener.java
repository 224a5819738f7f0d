/*
 * Chooses the player's screen orientation from the video's shape and the screen setting each time
 * the video size is reported. A setting of automatic only sets orientationHidden. A setting of
 * landscape locks the screen to match the video's shape, and any other value leaves the
 * orientation alone.
 */
package app.ui;

import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;

import app.media.util.PreferenceStore;
import app.util.StringHelper;
import com.solvera.video.vidplayerhd.Activity.ActivityPlayer;

public class VideoSizeOrientationListener implements MediaPlayer.OnVideoSizeChangedListener {
    public final ActivityPlayer player;

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // Taller than wide counts as portrait (1), while square or wider is 0. So 720 by 1280
        // gives 1, and 1280 by 1280 gives 0.
        if (width < height) {
            this.player.lastIndex = 1;
        } else {
            this.player.lastIndex = 0;
        }
        PreferenceStore settings = this.player.settings;
        // Preferences are reloaded on each call, so a setting changed since the player opened
        // takes effect. A missing screen value counts as landscape.
        settings.prefs = PreferenceManager.getDefaultSharedPreferences(settings.context);
        this.player.resumeDialogText = settings.prefs.getString("screen", "landscape");
        if (this.player.resumeDialogText.equalsIgnoreCase("automatic")) {
            this.player.orientationHidden = true;
        } else if (this.player.resumeDialogText.equalsIgnoreCase("landscape")) {
            if (this.player.lastIndex == 1) {
                StringHelper.newBuilder("getOrientationFromShared: por").append(this.player.lastIndex);
                this.player.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (this.player.lastIndex == 0) {
                StringHelper.newBuilder("getOrientationFromShared: ").append(this.player.lastIndex);
                this.player.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    public VideoSizeOrientationListener(ActivityPlayer player) {
        this.player = player;
    }
}
