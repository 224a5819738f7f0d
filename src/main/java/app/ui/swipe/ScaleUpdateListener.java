/*
 * Per-frame animator listener that applies the animated Float value to a SwipeGestureListener's
 * image and row, the same way onScroll applies its progress.
 */
package app.ui.swipe;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

import app.media.util.MediaUtils;

public final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SwipeGestureListener owner;

    public ScaleUpdateListener(SwipeGestureListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated value is read as a Float progress. For example, 0.4 gives scale 1.4 and a
        // top margin of 14 dp (35 × 0.4) converted to pixels.
        owner.imageView.setScaleX(1 + (float) valueAnimator.getAnimatedValue());
        owner.imageView.setScaleY(1 + (float) valueAnimator.getAnimatedValue());


        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) owner.rowView.getLayoutParams();
        params.topMargin = MediaUtils.dpToPx((int) (35 * (float) valueAnimator.getAnimatedValue()));
        owner.rowView.setLayoutParams(params);
    }
}
