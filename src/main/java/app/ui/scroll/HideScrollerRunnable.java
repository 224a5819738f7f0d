/*
 * Animates a FastScroller's handle and line off to the right when run.
 */
package app.ui.scroll;

import android.view.animation.AccelerateInterpolator;

import com.solvera.video.vidplayerhd.Views.FastScroller;

/**
 * Slides the fast scroller's handle and line out past the right edge, the way slideIn brings them
 * back, unless the handle is being dragged.
 */
public class HideScrollerRunnable implements Runnable {
    public final FastScroller scroller;

    public HideScrollerRunnable(FastScroller scroller) {
        this.scroller = scroller;
    }

    @Override
    public void run() {
        // A selected handle is being held, so hiding is skipped this time.
        if (scroller.handle.isSelected()) {
            return;
        }
        // Translating by its own width moves each view just past its resting spot, speeding up as
        // it goes.
        scroller.handle.animate().translationX(scroller.handle.getWidth()).setInterpolator(new AccelerateInterpolator(2.0f));
        scroller.line.animate().translationX(scroller.line.getWidth()).setInterpolator(new AccelerateInterpolator(2.0f));
    }
}
