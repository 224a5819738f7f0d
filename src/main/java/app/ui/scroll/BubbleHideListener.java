/*
 * When the bubble's animation ends, the FastScroller bubble is set INVISIBLE, which stops it
 * drawing but keeps its layout space.
 */
package app.ui.scroll;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.solvera.video.vidplayerhd.Views.FastScroller;

/**
 * Hides the fast scroller's bubble once its fade-out ends.
 */
public class BubbleHideListener extends AnimatorListenerAdapter {
    public final FastScroller scroller;

    public BubbleHideListener(FastScroller scroller) {
        this.scroller = scroller;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        scroller.bubble.setVisibility(View.INVISIBLE);
    }
}
