/*
 * Slides the now-playing view up into place. A 300 ms translate animation moves it from two of its
 * own heights below to its resting spot, easing out with a decelerate factor of 2. A listener
 * built on the same activity is attached before the animation starts.
 */
package app.ui;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import com.solvera.video.vidplayerhd.Activity.NowPlayingActivity;

public final class NowPlayingAnimationRunner implements Runnable {
    public final NowPlayingActivity activity;

    @Override
    public final void run() {
        // The Y start of 2.0 is relative to the view itself, so a view 100 px tall starts 200 px
        // lower.
        TranslateAnimation showAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 2.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);

        showAnimation.setDuration(300);
        showAnimation.setInterpolator(new DecelerateInterpolator(2.0f));
        showAnimation.setAnimationListener(new NowPlayingShowAnimationListener(activity));

        activity.slideView.startAnimation(showAnimation);
    }

    public NowPlayingAnimationRunner(NowPlayingActivity nowPlayingActivity) {
        activity = nowPlayingActivity;
    }
}
