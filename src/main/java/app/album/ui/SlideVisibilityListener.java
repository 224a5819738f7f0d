/*
 * Animation listener that shows the fragment's sliding view while an animation plays and hides it
 * when the animation ends.
 */
package app.album.ui;

import android.view.animation.Animation;

public class SlideVisibilityListener implements Animation.AnimationListener {
    public final    TrackListFragment fragment;

    @Override
    public void onAnimationEnd(Animation animation) {
        // 4 is View.INVISIBLE, so the view still keeps its layout space.
        fragment.slidingView.setVisibility(4);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // 0 is View.VISIBLE.
        fragment.slidingView.setVisibility(0);
    }

    public SlideVisibilityListener(TrackListFragment fragment) {
        this.fragment = fragment;
    }
}
