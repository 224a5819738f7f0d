package app.ui;

import android.view.View;
import android.view.animation.Animation;

import com.solvera.video.vidplayerhd.Activity.NowPlayingActivity;

/**
 * Makes the sliding view visible when the show animation starts, so it is on screen for the whole
 * run. End and repeat do nothing.
 */
public class NowPlayingShowAnimationListener implements Animation.AnimationListener {

    @Override public void onAnimationStart(Animation animation) {
        activity.slideView.setVisibility(View.VISIBLE);
    }

    @Override public void onAnimationEnd(Animation animation) {

    }

    @Override public void onAnimationRepeat(Animation animation) {

    }

    public NowPlayingShowAnimationListener(NowPlayingActivity activity) {
        this.activity=activity;
    }

    public final NowPlayingActivity activity;
}
