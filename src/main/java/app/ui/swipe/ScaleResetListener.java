/*
 * Animation listener that acts only when an animation ends. It returns a SwipeGestureListener's
 * image to full size, clears the accumulated scroll and zeroes the row's bottom margin; start,
 * cancel and repeat do nothing.
 */
package app.ui.swipe;

import android.animation.Animator;
import android.widget.RelativeLayout;

public class ScaleResetListener implements Animator.AnimatorListener {
    public final SwipeGestureListener owner;

    public ScaleResetListener(SwipeGestureListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Clearing accumulatedDy makes the next scroll compute progress from zero again.
        owner.accumulatedDy = 0;
        owner.imageView.setScaleX(1);
        owner.imageView.setScaleY(1);


        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) owner.rowView.getLayoutParams();
        params.bottomMargin = 0;
        owner.rowView.setLayoutParams(params);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
