/*
 * Touch and fade logic for a fast-scroll thumb on a scrollable view. The host calls onScrolled
 * when its content moves and passes touches to onTouchEvent. updateThumbPosition maps the scroll
 * offset to a thumb rectangle and, during a drag, turns thumb movement back into a scroll.
 * ScrollbarFader is posted on the view, and its fadeState is shared with scheduleFade and
 * onTouchEvent. Scroll measurements are read by casting to FastScrollRecyclerView, so the
 * scrollable must be one.
 */
package app.fastscroll;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Interpolator;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;

import com.solvera.video.vidplayerhd.Fastscroll.FastScrollRecyclerView;

public class FastScroller2 {



    // Styling
    public final View view;
    /**
     * Minimum thumb height in pixels, set to 32dp at construction. At density 3.0 that is 96.
     */
    public int thumbMinHeight;

    public final float density;
    public Drawable thumbDrawable;
    public boolean proportionalThumb;


    public final ScrollbarFader fader;
    /**
     * Thumb rectangle in view coordinates. updateThumbPosition rewrites it, and onTouchEvent uses
     * it as the touch target.
     */
    public final Rect thumbBounds;

    public float lastTouchY;


    public static final int[] PRESSED_STATE_SET = {android.R.attr.state_pressed};
    public static final int[] EMPTY_STATE_SET = {};


    // Scrollable
    public final FastScrollable scrollable;

    // Touch state
    public boolean dragging=false;


    public interface FastScrollable {
        View getFastScrollableView();
    }

    public static class ScrollbarStyle {
        public final FastScrollable host;

        public final float density;

        public int defaultMinWidth;
        public int defaultHeight;
        public Drawable drawable;

        public ScrollbarStyle(FastScrollable scrollable) {
            host = scrollable;
            density = host.getFastScrollableView().getContext().getResources().getDisplayMetrics().density;

            defaultMinWidth = dpToPx(20);
            defaultHeight = dpToPx(32);


        }

        public int dpToPx(float dp) {
            // Rounds to the nearest pixel. At density 1.5, 20dp gives 30.5, which truncates to 30,
            // and 32dp gives 48.
            return (int) (dp * density + 0.5f);
        }
    }

    public FastScroller2(FastScrollable scrollable,int right,int bottom,Drawable thumbDrawable, boolean proportionalThumb) {
        view = scrollable.getFastScrollableView();
        view.setVerticalScrollBarEnabled(false);
        final Context ctx = view.getContext();
        final Resources res = ctx.getResources();

        density = res.getDisplayMetrics().density;
        thumbMinHeight = (int) (32 * density + 0.5f);
        // Only the width (right - 10) lasts. updateThumbPosition re-anchors the right edge to the
        // view's width and recomputes top and bottom.
        thumbBounds = new Rect(10,20,right,bottom);
        this.thumbDrawable = thumbDrawable;
        this.scrollable = scrollable;

        final ViewConfiguration config = ViewConfiguration.get(ctx);

        fader = new ScrollbarFader(view);
        this.proportionalThumb = proportionalThumb;

    }

    /**
     * Nothing is scheduled while a drag is in progress, so the bar stays visible until the drag
     * ends and onTouchEvent calls this with 1500. Any pending fader run is removed before the new
     * one is posted, so only the latest request fires. The method always returns false.
     */
    public boolean scheduleFade(long delay) {
        view.postInvalidateOnAnimation();

            if (!dragging) {
                long fadeDelay;

                // If the bar is completely invisible, add a small delay. Otherwise, if
                // the user is interacting with the list, fade out (and reset the delay)
                // as soon as the user stops scrolling.
                if (fader.fadeState != ScrollbarFader.STATE_HIDDEN) {
                    fadeDelay = delay;
                } else {
                    // For example, starting from hidden, a 200 ms request becomes 750 ms, while a
                    // 1500 ms request stays 1500.
                    fadeDelay = Math.max(ScrollbarFader.MIN_FADE_DELAY, delay);
                }

                long fadeOutTime = AnimationUtils.currentAnimationTimeMillis() + fadeDelay;

                fader.fadeStartTime = fadeOutTime;
                fader.fadeState = ScrollbarFader.STATE_FADING_IN;

                view.removeCallbacks(fader);
                // The delay is fadeOutTime minus the current time, which is about fadeDelay. run()
                // compares against fadeStartTime again in case it fires early.
                view.postDelayed(fader, fadeOutTime - AnimationUtils.currentAnimationTimeMillis());
            }

        return false;
    }

    public static class ScrollbarFader implements Runnable {
        public static final float[] OPAQUE_FRAMES = {255};
        public static final float[] TRANSPARENT_FRAMES = {0};

        static final int MIN_FADE_DELAY = 750;

        static final int STATE_HIDDEN = 0;
        static final int STATE_FADING_IN = 1;
        static final int STATE_FADING_OUT = 2;

        public final int scrollDefaultDelay = ViewConfiguration.getScrollDefaultDelay();
        public final int fadeDuration = ViewConfiguration.getScrollBarFadeDuration();

        /**
         * Holds one value per key frame and two key frames: opaque at the start of the fade and
         * transparent at its end.
         */
        public final Interpolator interpolator = new Interpolator(1, 2);
        public int fadeState = STATE_HIDDEN;
        public long fadeStartTime;

        public float[] alphaKeyFrames;

        public View view;

        public ScrollbarFader(View view) {
            this.view = view;
        }

        @Override
        public void run() {
            final long now = AnimationUtils.currentAnimationTimeMillis();

            // The scheduled fade start has not been reached yet
            if (now < fadeStartTime) {
                return;
            }

            int fadeIn = (int) (now);
            int fadeOut = (int) (now + fadeDuration);

            // Key frame times are the current animation time cast to int milliseconds. Alpha goes
            // from 255 now to 0 after fadeDuration.
            interpolator.setKeyFrame(0, fadeIn, OPAQUE_FRAMES);
            interpolator.setKeyFrame(1, fadeOut, TRANSPARENT_FRAMES);

            fadeState = STATE_FADING_OUT;

            view.invalidate();

        }
    }

    /**
     * Returns true only while a thumb drag is in progress. In that case the view is redrawn and
     * the parent is asked not to intercept, so an enclosing scroller cannot take over the gesture.
     * Any action other than down or move ends a drag.
     */
    public final boolean onTouchEvent(MotionEvent event) {
        final int action = event.getActionMasked();
        final float y = event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:

                if (fader.fadeState == ScrollbarFader.STATE_HIDDEN) {
                    // Touch feedback should only work on visible scrollbars
                    dragging = false;
                    return false;
                } else if (!dragging) {

                    // With a delta of 0, dragThumb refreshes thumbBounds to the current scroll
                    // position without scrolling, so the hit test uses the thumb's present place.
                    boolean dragTheThumb = dragThumb(0);
                    final float x = event.getX();

                    final Rect bd = thumbBounds;

                    // A down counts only if it lands inside the thumb rectangle, edges included.
                    // Anywhere else, dragging stays false and the method returns false.
                    if (y >= bd.top && y <= bd.bottom && x >= bd.left && x <= bd.right) {
                        dragging = true;
                        lastTouchY = y;

                        ((FastScrollRecyclerView)scrollable).forwardTouchEvent(event);

                        // Cancel the list's own gesture so only the thumb handles this touch
                        MotionEvent me = MotionEvent.obtain(event);
                        me.setAction(MotionEvent.ACTION_CANCEL);
                        ((FastScrollRecyclerView)scrollable).forwardTouchEvent(me);
                        me.recycle();
                        thumbDrawable.setState(PRESSED_STATE_SET);
                        view.invalidate();
                        updateThumbPosition(0,true);

                        view.removeCallbacks(fader);
                    }
                }

                break;

            case MotionEvent.ACTION_MOVE:

                if (dragging) {

                    // The delta is rounded to whole pixels, and lastTouchY moves only when that
                    // delta is nonzero, so small moves add up. Two moves of 0.3 px first round to
                    // 0, then 0.6 rounds to 1.
                    int delta = Math.round(y - lastTouchY);
                    if (delta != 0) {
                        dragThumb(delta);
                        lastTouchY = y;
                    }
                }

                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            default:

                    if (dragging) {
                        // Make sure touch feedback style is reset
                        thumbDrawable.setState(EMPTY_STATE_SET);
                        view.invalidate();
                        dragging = false;
                        scheduleFade(1500);


                        }

                break;
        }

        if (!dragging) {
            return false;
        }

        view.invalidate();

        final ViewParent parent = view.getParent();
        parent.requestDisallowInterceptTouchEvent(true);
        return true;
    }

    public final boolean onScrolled() {

        scheduleFade(fader.scrollDefaultDelay * 4);
        return false;
    }


    public final boolean dragThumb(int delta) {
        return updateThumbPosition(delta, false);
    }

    public final boolean updateThumbPosition(int dy, boolean isRelativeToThumb) {

        int currentWidth = thumbBounds.width();
        // The right edge is pinned to the view's current width while the existing thumb width is
        // kept, so the thumb follows view resizes.
        thumbBounds.right = view.getWidth();
        thumbBounds.left = thumbBounds.right - currentWidth;
        int containerHeight = ((FastScrollRecyclerView)scrollable).getVerticalRange();
        // With no range, or content no taller than the visible part, there is nothing to scroll.
        // The method returns false and top and bottom keep their old values.
        if (containerHeight <= 0) {
            return false;
        }

        int scrollOffset = ((FastScrollRecyclerView)scrollable).getVerticalOffset();
        int scrollExtent = ((FastScrollRecyclerView)scrollable).getVerticalExtent();

        int scrollRange = containerHeight - scrollExtent;
        if (scrollRange <= 0) {
            return false;
        }
        float range = (float) scrollRange;
        float current = (float) scrollOffset;
        // Example: a range of 2000, an extent of 500 and an offset of 750 give scrollRange 1500,
        // percentage 0.5 and coeff 0.25.
        float percentage = (current * 1f) / scrollRange;
        float coeff = ((float) scrollExtent * 1f) / containerHeight;


        // From here on, containerHeight holds the view's pixel height, not the scroll range.
        containerHeight = view.getHeight();


        int thumbHeight=0;
        if (proportionalThumb)
            thumbHeight = Math.max(thumbMinHeight, Math.round(coeff * containerHeight));
        else thumbHeight=thumbMinHeight;

        thumbBounds.bottom = thumbBounds.top + thumbHeight;

        int vScrollbarHeight = containerHeight - thumbHeight;
        range = (float) vScrollbarHeight;

        // Continuing the example with an 800 px view, the proportional thumb is max(min, 200) =
        // 200 px and the track is 600 px, so vTop is 300.
        int vTop = Math.round(percentage * range);
        thumbBounds.offsetTo(thumbBounds.left, vTop);

        if (dy != 0) {
            // The requested position is clamped to the track before it is converted, so dragging
            // past either end only scrolls to the start or the end.
            vTop += dy;
            int vScrollTo;
            if (vTop > vScrollbarHeight) {
                vScrollTo = vScrollbarHeight;
            } else {
                if (vTop < 0) {
                    vScrollTo = 0;
                } else {
                    vScrollTo = vTop;
                }
            }


            // Convert the thumb's target position back into a scroll distance for the list
            int vDy = Math.round(vScrollTo * 1f / vScrollbarHeight * scrollRange) - scrollOffset;
            // Example: dy 30 moves vTop to 330, and round(330 / 600 * 1500) - 750 gives 75 px of
            // scroll. An AbsListView scrolls smoothly; any other view jumps at once.
            if(view instanceof AbsListView)
            {
                final AbsListView listView = ((AbsListView) view);
                listView.smoothScrollBy(vDy, 0);
            }
            else
                view.scrollBy(0,vDy);
        }
        return true;
    }
}
