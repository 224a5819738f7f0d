/*
 * When the attached animation ends, switches the now-playing play/pause button to the play icon
 * and leaves it scaled to 1.2 on both axes.
 */
package app.ui;

import android.view.animation.Animation;

import com.solvera.video.vidplayerhd.Activity.NowPlayingActivity;
import com.solvera.video.vidplayerhd.R;

public class PlayButtonScaleListener implements Animation.AnimationListener {

    @Override public void onAnimationStart(Animation animation) {

    }

    @Override public void onAnimationEnd(Animation animation) {
        activity.playPauseButton.setScaleX(1.0f);
        activity.playPauseButton.setScaleY(1.0f);
        activity.playPauseButton.setImageResource(R.drawable.ic_play);
        // This overwrites the 1.0 scale set above in the same call, so only 1.2 is visible once
        // the method returns.
        activity.playPauseButton.setScaleX(1.2f);
        activity.playPauseButton.setScaleY(1.2f);
    }

    @Override public void onAnimationRepeat(Animation animation) {

    }

    public PlayButtonScaleListener(NowPlayingActivity activity) {
        this.activity=activity;
    }

    public final NowPlayingActivity activity;
}
