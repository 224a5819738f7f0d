/*
 * Fades the now-playing overlay view by building a FadeAnimation with 300L, 0.9f and 0.0f and
 * playing it at once; each run builds a new animation.
 */
package app.ui;

import com.solvera.video.vidplayerhd.Activity.NowPlayingActivity;

import ui.animation.FadeAnimation;

public final class NowPlayingFadeRunnable implements Runnable {

    public final NowPlayingActivity activity;

    public NowPlayingFadeRunnable(NowPlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        FadeAnimation fadeAnimation = new FadeAnimation(activity.overlayView, 300L, 0.9f, 0.0f, null);
        fadeAnimation.play();
    }

}
