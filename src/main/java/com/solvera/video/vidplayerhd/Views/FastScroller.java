/*
 * Draws a fast-scroll track beside a RecyclerView: a handle, a line and a label bubble inflated
 * from recyclerview_fastscroller. setRecyclerView registers ScrollListener, which moves the handle
 * in proportion to list scrolling. onTouchEvent lets the user drag the handle to jump the list and
 * shows the adapter's TextProvider label for the target item. Both directions use viewHeight from
 * onSizeChanged as the track length, and the handle's selected state marks a drag so scroll
 * callbacks leave the handle alone.
 */
package com.solvera.video.vidplayerhd.Views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.media.util.FontCache;
import app.ui.scroll.BubbleHideListener;
import app.ui.scroll.HideScrollerRunnable;
import app.ui.swipe.TextProvider;

import com.solvera.video.vidplayerhd.R;
import com.solvera.video.vidplayerhd.Utils.ApplicationClass;

public class FastScroller extends LinearLayout {

    public TextView bubble;
    public RecyclerView recyclerView;
    public static final int DEFAULT_STATE = 0;
    public View handle;
    public int viewHeight;
    public View line;
    public final ScrollListener scrollListener = new ScrollListener();
    public ObjectAnimator fadeAnimator = null;

    public class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int i, int i2) {
            // Skipped during a drag so that scrolling caused by setRecyclerViewPosition does not
            // pull the handle away from the finger.
            if (FastScroller.this.handle.isSelected()) {
                return;
            }
            RecyclerView recycleView = FastScroller.this.recyclerView;
            int position = 0;
            View childAt = recycleView.getChildAt(DEFAULT_STATE);
            RecyclerView.ViewHolder holder = recycleView.getChildViewHolder(childAt);
            int firstVisible = holder != null ? holder.getLayoutPosition() : -1;
            int childCount = FastScroller.this.recyclerView.getChildCount();
            int lastVisible = firstVisible + childCount;
            int itemCount = FastScroller.this.recyclerView.getAdapter().getItemCount();
            // Map the first visible item to a position scaled over the whole list
            if (firstVisible != 0) {
                // If the last child is the final item, position becomes itemCount and f = 1.
                // Otherwise, with 100 items, 10 children and first visible 45, position is 45 / 90
                // * 100 = 50, giving f = 0.5.
                if (lastVisible == itemCount) {
                    position = itemCount;
                } else {
                    position = (int) (firstVisible / ((float) itemCount - childCount) * itemCount);
                }
            }
            float f = (float) position / itemCount;
            FastScroller recyclerViewFastScroller = FastScroller.this;
            recyclerViewFastScroller.setBubbleAndHandlePosition(recyclerViewFastScroller.viewHeight * f);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int i) {
            // State 0 is RecyclerView's idle state, which queues a hide one second later; dragging
            // or settling slides the handle back in.
            if (i == 0) {
                scheduleHide(FastScroller.this);
            } else {
                FastScroller.this.slideIn();
            }
        }

    }

    public FastScroller(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOrientation(HORIZONTAL);
        setClipChildren(false);
        LayoutInflater.from(context).inflate(R.layout.recyclerview_fastscroller, this, true);

        bubble = findViewById(R.id.fastscroller_bubble);
        Typeface typeface = FontCache.getTypeface(ApplicationClass.getInstance(), "font_default");
        bubble.setTypeface(typeface);

        handle = findViewById(R.id.fastscroller_handle);
        line = findViewById(R.id.view_line);

        // Posted on the constructing thread's looper, so the scroller hides one second after
        // creation; the bubble stays invisible until the first touch on the handle.
        new Handler().postDelayed(new HideScrollerRunnable(this), 1000L);
        bubble.setVisibility(View.INVISIBLE);
    }

    public static void scheduleHide(final FastScroller fastScroller) {
        new Handler().postDelayed(new HideScrollerRunnable(fastScroller), 1000L);
    }


    /**
     * Returns the third argument bounded by the first (minimum) and the second (maximum); e.g.
     * clamp(0, 100, 150) is 100 and clamp(0, 100, -5) is 0.
     */
    public final int clamp(int i, int i2, int i3) {
        return Math.min(Math.max(i, i3), i2);
    }

    /**
     * Centers the handle on f and puts the bubble's bottom at f. With viewHeight 1000, handle 40,
     * bubble 60 and f 500, the handle goes to 480 and the bubble to 440, and the bubble's ceiling
     * is 1000 - 60 - 20 = 920.
     */
    private void setBubbleAndHandlePosition(float f) {
        int height = bubble.getHeight();
        int height2 = handle.getHeight();
        handle.setY(clamp(DEFAULT_STATE, viewHeight - height2, (int) (f - ((float) (height2 / 2)))));
        bubble.setY((float) clamp(DEFAULT_STATE, (viewHeight - height) - (height2 / 2), (int) (f - ((float) height))));
    }

    /**
     * Turns a track y into an adapter index. The fraction is y / viewHeight, forced to 0 while the
     * handle rests at the top and to 1 once its bottom is within 5 px of the end. With 200 items,
     * viewHeight 1000 and y 250, the index is 50, capped at itemCount - 1.
     */
    private void setRecyclerViewPosition(float f) {
        if (recyclerView != null) {
            int itemCount = recyclerView.getAdapter().getItemCount();
            float f2 = 0.0f;
            if (handle.getY() != 0.0f) {
                f2 = ((float) (handle.getY() + ((float) handle.getHeight()))) >= ((float) (viewHeight - 5)) ? 1.0f : f / ((float) viewHeight);
            }
            int clamp = clamp(DEFAULT_STATE, itemCount - 1, (int) (((float) itemCount) * f2));
            // Staggered grids are moved by resetting their pending saved state and writing the
            // target before requesting layout; linear managers, grids included, put the item at
            // the top with zero offset.
            if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                StaggeredGridLayoutManager.e_2 pendingState = staggeredGridLayoutManager.H;
                if (pendingState != null) {
                    pendingState.e = null;
                    pendingState.d = DEFAULT_STATE;
                    pendingState.b = -1;
                    pendingState.c = -1;
                }
                staggeredGridLayoutManager.B = clamp;
                staggeredGridLayoutManager.C = DEFAULT_STATE;
                staggeredGridLayoutManager.requestLayout();
            } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(clamp, DEFAULT_STATE);
            }
            // The adapter is cast to TextProvider, so an adapter that does not implement it throws
            // ClassCastException here.
            String label = ((TextProvider) recyclerView.getAdapter()).getLabel(clamp);
            bubble.setText(label);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        float y;
        int action = motionEvent.getAction();
        // Action codes follow MotionEvent: 0 down, 1 up, 2 move, 3 cancel; other actions get the
        // default handling.
        if (action != 0) {
            if (action == 1 || action == 3) {
                handle.setSelected(false);
                if (fadeAnimator != null) {
                    fadeAnimator.cancel();
                }
                // On release the drag ends, and the bubble fades from opaque to transparent over
                // one second with BubbleHideListener attached.
                fadeAnimator = ObjectAnimator.ofFloat(bubble, "alpha", new float[]{1.0f, 0.0f}).setDuration(1000);
                fadeAnimator.addListener(new BubbleHideListener(this));
                fadeAnimator.start();
                return true;
            } else if (action != 2) {
                return super.onTouchEvent(motionEvent);
            } else {
                y = motionEvent.getY();
                setBubbleAndHandlePosition(y);
                setRecyclerViewPosition(y);
                return true;
            }
        } else if (motionEvent.getX() < handle.getX()) {
            return false;
        } else {
            if (fadeAnimator != null) {
                fadeAnimator.cancel();
            }
            // The bubble fades in only when hidden; otherwise it keeps its current alpha once any
            // running fade has been cancelled above.
            if (bubble.getVisibility() == View.INVISIBLE) {
                bubble.setVisibility(VISIBLE);
                slideIn();
                if (fadeAnimator != null) {
                    fadeAnimator.cancel();
                }
                fadeAnimator = ObjectAnimator.ofFloat(bubble, "alpha", new float[]{0.0f, 1.0f}).setDuration(1000);
                fadeAnimator.start();
            }
            handle.setSelected(true);
            y = motionEvent.getY();
            setBubbleAndHandlePosition(y);
            setRecyclerViewPosition(y);
            return true;
        }
    }

    public final void slideIn() {
        handle.animate().translationX(0.0f).setInterpolator(new DecelerateInterpolator(2.0f));
        line.animate().translationX(0.0f).setInterpolator(new DecelerateInterpolator(2.0f));
    }

    @Override
    public void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        viewHeight = i2;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.recyclerView.addOnScrollListener(scrollListener);
    }
}
