/*
 * Hides the player's on-screen controls; as a Runnable it can be posted to a handler so the
 * controls disappear after a delay.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.view.View;

import com.solvera.video.vidplayerhd.Activity.ActivityPlayer;

public class HideControlsRunnable implements Runnable {
    public final ActivityPlayer player;
    /**
     * @param activityPlayer instance of {@link ActivityPlayer} base context
     */
    public HideControlsRunnable(ActivityPlayer activityPlayer) {
        this.player = activityPlayer;
    }

    /**
     * Hides all the views pertaining to controls
     */
    @SuppressLint("WrongConstant")
    @Override
    public void run() {
        // GONE rather than INVISIBLE, so the hidden bars also give up their layout space and the
        // rest of the player layout fills it.
        player.controlsLayout.setVisibility(View.GONE);
        player.bottomLayout.setVisibility(View.GONE);
        player.topLayout.setVisibility(View.GONE);
        player.orientationButton.setVisibility(View.GONE);
        player.screenshotButton.setVisibility(View.GONE);
    }
}
