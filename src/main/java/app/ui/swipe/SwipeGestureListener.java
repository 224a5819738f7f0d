/*
 * Turns vertical scroll gestures on a row into a zoom: dragging down enlarges imageView and pushes
 * rowView down through its top margin. Scroll distance builds up in accumulatedDy, and
 * computeProgress maps it to a progress from 0 to 0.8. ScaleUpdateListener and ScaleResetListener
 * change the same fields from the animator kept in the animator field.
 */
package app.ui.swipe;

import android.animation.ValueAnimator;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.media.util.MediaUtils;

public class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {


    public float accumulatedDy;

    public ImageView imageView;

    public boolean firstScroll = true;

    public View rowView;

    public SwipeGestureListener(View rowView, ImageView imageView) {
        this.imageView = imageView;
        this.rowView = rowView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true claims the gesture, so the detector goes on to report scrolls.
        return true;
    }

    public ValueAnimator animator;

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        // A running animator is cancelled so it stops writing scale and margin while the finger
        // drives them.
        if (animator != null) {
            animator.cancel();
        }
        // The first scroll event is ignored, and firstScroll is never set back to true here, so
        // this happens only once per listener.
        if (firstScroll) {
            firstScroll = false;
            return false;
        }

        accumulatedDy += distanceY;

        float progress = computeProgress(accumulatedDy);
        imageView.setScaleX(1 + progress);
        imageView.setScaleY(1 + progress);


        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rowView.getLayoutParams();
        params.topMargin = MediaUtils.dpToPx((int) (35 * progress));
        rowView.setLayoutParams(params);

        return false;
    }

    public final float computeProgress(float dy) {
        // For example, accumulatedDy of -120 gives 0.4, while -300 gives 1, which is clamped to
        // 0.8. Any positive value gives 0.
        float progress = -dy / 300;
        if (progress >= 0.8f) {
            progress = 0.8f;
        } else if (progress <= 0f) {
            progress = 0;
        }
        return progress;
    }

}
