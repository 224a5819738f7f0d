/*
 * Handles the play/pause button on the now-playing screen: after haptic feedback it either
 * animates the button or toggles playback and restarts the activity's update runnable, and it
 * always starts a NowPlayingRefreshTask at the end. The choice depends on app.ready and on whether
 * the music service is playing.
 */
package app.ui;

import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;

import com.solvera.video.vidplayerhd.Activity.NowPlayingActivity;

public final class PlayButtonListener implements View.OnClickListener {

    public final NowPlayingActivity activity;

    public PlayButtonListener(NowPlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

        if(activity.app.ready) {
            if (activity.app.musicService.isPlaying()) {
                // Both scales pivot at the button's centre, e.g. a 96 px wide button pivots at x
                // 48, so it shrinks to a point and regrows in place over 150 ms each.
                ScaleAnimation scaleDown = new ScaleAnimation(1, 0, 1, 0, activity.playPauseButton.getWidth() / 2, activity.playPauseButton.getHeight() / 2);
                scaleDown.setDuration(150);
                scaleDown.setInterpolator(new AccelerateInterpolator());

                ScaleAnimation scaleUp = new ScaleAnimation(0, 1, 0, 1, activity.playPauseButton.getWidth() / 2, activity.playPauseButton.getHeight() / 2);
                scaleUp.setDuration(150);
                scaleUp.setInterpolator(new DecelerateInterpolator());

                // The shrink's listener is given scaleUp, which chains the two halves; scaleUp's
                // own listener gets only the activity.
                scaleDown.setAnimationListener(new PlayButtonPulseListener(activity, scaleUp));

                scaleUp.setAnimationListener(new PlayButtonScaleListener(activity));

                activity.playPauseButton.startAnimation(scaleDown);
                // Pending update callbacks are removed here, and this branch does not call
                // togglePlayback itself.
                activity.handler.removeCallbacks(activity.updateRunnable);
            } else {
                activity.togglePlayback();
                activity.handler.post(activity.updateRunnable);
            }
        } else {
            activity.togglePlayback();
            // When the app is not ready, the first update waits 1500 ms instead of running at
            // once.
            activity.handler.postDelayed(activity.updateRunnable, 1500);
        }

        new NowPlayingRefreshTask(activity).execute();
    }

}
