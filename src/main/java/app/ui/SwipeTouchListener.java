/*
 * Touch handler for the tag editor that lets a swipe gesture coexist with normal touches. Each
 * event is copied to the activity's content view so its children still respond, then given to the
 * gesture detector, whose answer is returned. On release, the progress derived from the
 * accumulated vertical drag is animated back to zero through the swipe listener's animator.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

import app.ui.swipe.ScaleResetListener;
import app.ui.swipe.ScaleUpdateListener;
import app.ui.swipe.SwipeGestureListener;
import com.solvera.video.vidplayerhd.Activity.Id3TagEditorActivity;

public final class SwipeTouchListener implements View.OnTouchListener {
    public final Id3TagEditorActivity activity;
    public final SwipeGestureListener slider;
    public final GestureDetectorCompat gestureDetector;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        SwipeGestureListener swipeGestureListener = this.slider;
        GestureDetectorCompat gestureDetector = this.gestureDetector;

        // A separate copy is dispatched so the original event reaches the gesture detector as
        // received. The copy is then recycled to return it to the event pool.
        MotionEvent copy = MotionEvent.obtain(motionEvent);
        activity.contentView.dispatchTouchEvent(copy);
        copy.recycle();
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
            // on release, animate the current offset back to zero
            swipeGestureListener.firstScroll = true;
            float start = swipeGestureListener.computeProgress(swipeGestureListener.accumulatedDy);
            swipeGestureListener.animator = new ValueAnimator();
            swipeGestureListener.animator.setFloatValues(start, 0.0F);
            swipeGestureListener.animator.addUpdateListener(new ScaleUpdateListener(swipeGestureListener));
            swipeGestureListener.animator.addListener(new ScaleResetListener(swipeGestureListener));
            swipeGestureListener.animator.start();
        }
        // ACTION_UP still reaches the detector after the animation starts, and the detector's
        // result decides whether the event is consumed.
        return gestureDetector.onTouchEvent(motionEvent);
    }

    public SwipeTouchListener(Id3TagEditorActivity activity, SwipeGestureListener swipeGestureListener, GestureDetectorCompat gestureDetector) {
        this.activity = activity;
        this.slider = swipeGestureListener;
        this.gestureDetector = gestureDetector;
    }
}
