/*
 * Draws FastScroller2's thumb over the list and feeds it every touch before the list sees it. The
 * scroller reads the list's scroll range, offset and extent through the FastScrollable methods and
 * updates thumbBounds and its fader. On each scroll the scroller is told first, and draw paints
 * the thumb from the fader's state after the list has drawn.
 */
package com.solvera.video.vidplayerhd.Fastscroll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Interpolator;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import app.fastscroll.FastScroller2;

import com.solvera.video.vidplayerhd.R;

/**
 * A list with FastScroller2's thumb on its right edge: it shows while the list scrolls, fades
 * after, and dragging it moves through the list.
 */
public class FastScrollRecyclerView extends RecyclerView implements FastScroller2.FastScrollable {

    public final FastScroller2 scroller;
    public final Drawable thumb;
    /**
     * One reusable slot that the interpolator writes the current alpha into on each frame.
     */
    private final float[] alpha = new float[1];

    public FastScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumb = getResources().getDrawable(R.drawable.fastscroll_thumb, null);
        // At density 2.0 the two sizes come to 26 and 96 pixels.
        scroller = new FastScroller2(this, (int) (10 + 8 * density), (int) (48 * density), thumb, true);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scroller.dragThumb(0);
                scroller.onScrolled();
            }
        });
    }

    @Override
    public android.view.View getFastScrollableView() {
        return this;
    }

    public void forwardTouchEvent(MotionEvent event) {
        // This calls RecyclerView's handling directly, skipping the override below that would hand
        // the event back to the scroller.
        super.onTouchEvent(event);
    }

    public int getVerticalRange() {
        return computeVerticalScrollRange();
    }

    public int getVerticalOffset() {
        return computeVerticalScrollOffset();
    }

    public int getVerticalExtent() {
        return computeVerticalScrollExtent();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The scroller sees each event first; if it claims the event, the list's own handling is
        // skipped.
        return scroller.onTouchEvent(event) || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scroller.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        FastScroller2.ScrollbarFader fader = scroller.fader;
        // A fadeState of 0 draws nothing; 2 fades, and any other value draws the thumb fully
        // opaque.
        if (fader.fadeState == 0) {
            return;
        }
        int shown = 255;
        // While fading out, the interpolator gives the alpha; at its end the thumb is hidden.
        if (fader.fadeState == 2) {
            if (fader.interpolator.timeToValues(alpha) == Interpolator.Result.FREEZE_END) {
                fader.fadeState = 0;
                return;
            }
            shown = Math.round(alpha[0]);
            // Each fading frame asks for the next one, so the fade runs until the interpolator
            // reaches its end.
            invalidate();
        }
        thumb.setBounds(scroller.thumbBounds);
        thumb.setAlpha(shown);
        // thumbBounds are in the visible area's coordinates, and the list may scroll the view itself
        canvas.save();
        canvas.translate(getScrollX(), getScrollY());
        thumb.draw(canvas);
        canvas.restore();
    }
}
