/*
 * Chains a scale animation onto the now-playing play/pause button. When the animation it listens
 * to ends, the button shows the play icon, gets a right padding of -5 pixels and starts the stored
 * ScaleAnimation.
 */
package app.ui;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.solvera.video.vidplayerhd.Activity.NowPlayingActivity;
import com.solvera.video.vidplayerhd.R;

public class PlayButtonPulseListener implements Animation.AnimationListener {

    @Override public void onAnimationStart(Animation animation) {

    }

    @Override public void onAnimationEnd(Animation animation) {
        activity.playPauseButton.setImageResource(R.drawable.ic_play);
        activity.playPauseButton.setPadding(0,0,-5,0);
        // If the stored animation is the one this listener is attached to, every end restarts it
        // and the button keeps pulsing.
        activity.playPauseButton.startAnimation(this.animation);
    }

    @Override public void onAnimationRepeat(Animation animation) {

    }

    public PlayButtonPulseListener(NowPlayingActivity activity,ScaleAnimation animation) {
        this.activity=activity;
        this.animation=animation;
    }

    public final NowPlayingActivity activity;
    public final ScaleAnimation animation;
}
