/* Stand-in for androidx.recyclerview.widget.RecyclerView (AndroidX RecyclerView): a ViewGroup that
 * binds every item of its adapter to a child view (no recycling) and lays the children out in rows
 * of the layout manager's spans; dragging scrolls it vertically. Nested: Adapter, ViewHolder,
 * LayoutManager, LayoutParams, AdapterDataObserver, OnScrollListener,
 * OnItemTouchListener (a drag helper's view of the touches), plus the adapter's AdapterDataObservable. */
package androidx.recyclerview.widget;

import android.content.Context;
import android.database.Observable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {

    private Adapter adapter;
    private LayoutManager layout;
    private OnScrollListener scrollListener;
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private int contentHeight;
    private float lastY;
    private boolean dragging;
    private final List<OnItemTouchListener> itemTouchListeners = new ArrayList<>();
    private OnItemTouchListener itemTouchTarget;

    // Any change rebinds every item; a move only moves the child, so a dragged row keeps its view.
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            bindAll();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            bindAll();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (fromPosition < 0 || toPosition < 0 || Math.max(fromPosition, toPosition) >= getChildCount()) {
                bindAll();
                return;
            }
            View child = getChildAt(fromPosition);
            removeViewAt(fromPosition);
            addView(child, toPosition);
            for (int i = 0; i < getChildCount(); i++) {
                getChildViewHolder(getChildAt(i)).position = i;
            }
        }
    };

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // As the real one: a subclass's draw() paints over the rows
        setWillNotDraw(getOverScrollMode() == View.OVER_SCROLL_NEVER);
    }

    /** The holder bound to a child view of this RecyclerView (null for null). */
    public ViewHolder getChildViewHolder(View child) {
        return child == null ? null : ((LayoutParams) child.getLayoutParams()).holder;
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(observer);
            this.adapter.onDetachedFromRecyclerView(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
            adapter.onAttachedToRecyclerView(this);
        }
        bindAll();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        if (layout != null) {
            layout.rv = null;
        }
        layout = layoutManager;
        if (layoutManager != null) {
            layoutManager.rv = this;
        }
        bindAll();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    /** Items appear and change without animation, whatever animator is set. */
    public void setItemAnimator(DefaultItemAnimator animator) {
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        itemTouchListeners.add(listener);
    }

    // The item touch listeners see each event before the list scrolls; the one that takes a gesture
    // (onInterceptTouchEvent true) gets the rest of it through onTouchEvent.
    private boolean itemTouch(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            itemTouchTarget = null;
        }
        if (itemTouchTarget != null) {
            itemTouchTarget.onTouchEvent(this, e);
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                itemTouchTarget = null;
            }
            return true;
        }
        for (OnItemTouchListener listener : itemTouchListeners) {
            if (listener.onInterceptTouchEvent(this, e)) {
                itemTouchTarget = listener;
                setDragging(false);
                return true;
            }
        }
        return false;
    }

    // Creates and binds one holder per item. Nothing shows without a layout manager.
    private void bindAll() {
        // Here every item gets its own view, created and bound again after each data change. The
        // library creates and binds holders only for the items on screen, and recycles them as the
        // list scrolls.
        removeAllViews();
        if (adapter == null || layout == null) {
            return;
        }
        for (int i = 0, n = adapter.getItemCount(); i < n; i++) {
            int type = adapter.getItemViewType(i);
            ViewHolder holder = adapter.onCreateViewHolder(this, type);
            holder.itemViewType = type;
            holder.position = i;
            adapter.onBindViewHolder(holder, i);
            addView(holder.itemView);
            ((LayoutParams) holder.itemView.getLayoutParams()).holder = holder;
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthSpec);
        setMeasuredDimension(width, resolveSize(rows(width, false), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        contentHeight = rows(r - l, true);
        int target = getScrollY();
        if (layout != null && layout.pos >= 0 && layout.pos < getChildCount()) {
            target = getChildAt(layout.pos).getTop() - getPaddingTop() - layout.offset;
        }
        if (layout != null) {
            layout.pos = -1;
        }
        scrollTo(0, clampScroll(target));
    }

    // Measures (or, with place, places) the children left to right in rows of spanCount cells, a
    // child taking spanSize cells; returns the content height.
    private int rows(int width, boolean place) {
        int spans = layout == null ? 1 : Math.max(1, layout.spans());
        int cell = (width - getPaddingLeft() - getPaddingRight()) / spans;
        int y = getPaddingTop();
        int column = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int span = Math.min(spans, Math.max(1, layout.spanSize(i)));
            if (column + span > spans) {
                y += rowHeight;
                column = 0;
                rowHeight = 0;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (place) {
                int left = getPaddingLeft() + column * cell + lp.leftMargin;
                int top = y + lp.topMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            } else {
                child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(cell * span, MeasureSpec.EXACTLY),
                                lp.leftMargin + lp.rightMargin, lp.width),
                        lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            column += span;
        }
        return y + rowHeight + getPaddingBottom();
    }

    private int clampScroll(int y) {
        return Math.max(0, Math.min(y, contentHeight - getHeight()));
    }

    @Override
    protected int computeVerticalScrollRange() {
        return contentHeight;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (itemTouch(e)) {
            return true;
        }
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            lastY = e.getY();
        } else if (action == MotionEvent.ACTION_MOVE
                && Math.abs(e.getY() - lastY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            setDragging(true);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setDragging(false);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (itemTouch(e)) {
            return true;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setDragging(true);
                // The whole view scrolls here, so getScrollY follows the content. The library
                // keeps its own scroll position at zero, does nothing on scrollTo but log a
                // warning, and moves the children instead.
                scrollTo(0, clampScroll(getScrollY() + (int) (lastY - e.getY())));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // No fling follows a release, so the state goes straight from 1 to 0. After a fast
                // release the library flings and reports settling (2) before it reports idle.
                setDragging(false);
                break;
            default:
                break;
        }
        lastY = e.getY();
        return true;
    }

    // Scroll state 1 = dragging, 0 = idle, told to the scroll listeners on each change.
    private void setDragging(boolean drag) {
        if (drag == dragging) {
            return;
        }
        dragging = drag;
        for (OnScrollListener listener : listeners()) {
            listener.onScrollStateChanged(this, drag ? 1 : 0);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (OnScrollListener listener : listeners()) {
            listener.onScrolled(this, l - oldl, t - oldt);
        }
    }

    private List<OnScrollListener> listeners() {
        // Here the added listeners are called first, in the order they were added, and the one set
        // by setOnScrollListener is called last. The library calls the set one first, then the
        // added ones from last to first.
        List<OnScrollListener> all = new ArrayList<>(scrollListeners);
        if (scrollListener != null) {
            all.add(scrollListener);
        }
        return all;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    /** A child's layout params; they also hold the child's holder. */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        ViewHolder holder;

        LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /**
     * The item adapter; the RecyclerView calls getItemCount(), getItemViewType(int),
     * onCreateViewHolder(ViewGroup,int) and onBindViewHolder(ViewHolder,int).
     */
    public abstract static class Adapter<VH extends ViewHolder> {
        /** The observers of this adapter. */
        private final AdapterDataObservable observable = new AdapterDataObservable();

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public long getItemId(int position) {
            return -1;
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }

        public boolean onFailedToRecycleView(VH holder) {
            return false;
        }

        public void onViewAttachedToWindow(VH holder) {
        }

        public void onViewDetachedFromWindow(VH holder) {
        }

        /**
         * This stub never calls onViewRecycled, onFailedToRecycleView, onViewAttachedToWindow or
         * onViewDetachedFromWindow. The library calls them as it recycles holders and as it
         * attaches and detaches their views.
         */
        public void onViewRecycled(VH holder) {
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            observable.registerObserver(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            observable.unregisterObserver(observer);
        }

        public final void notifyDataSetChanged() {
            observable.notifyChanged();
        }

        public final void notifyItemMoved(int fromPosition, int toPosition) {
            observable.notifyItemMoved(fromPosition, toPosition);
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            observable.removed(positionStart, itemCount);
        }
    }

    /** The observers of one adapter. */
    public static class AdapterDataObservable extends Observable<AdapterDataObserver> {
        public void notifyChanged() {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onChanged();
            }
        }

        public void notifyItemMoved(int fromPosition, int toPosition) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeMoved(fromPosition, toPosition, 1);
            }
        }

        void removed(int positionStart, int itemCount) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeRemoved(positionStart, itemCount);
            }
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
        }

        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        }
    }

    /**
     * A bound item: its view (itemView), its view type (getItemViewType()) and its position
     * (getAdapterPosition() and getLayoutPosition(), the same here as every item is laid out; -1
     * before binding).
     */
    public abstract static class ViewHolder {
        public final View itemView;
        int itemViewType;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getItemViewType() {
            return itemViewType;
        }

        public int getAdapterPosition() {
            return position;
        }

        public int getLayoutPosition() {
            return position;
        }
    }

    /** Says how many columns (spans) a row has and how many each item takes. */
    public abstract static class LayoutManager {
        RecyclerView rv;
        int pos = -1;
        int offset;

        public int getChildCount() {
            return rv == null ? 0 : rv.getChildCount();
        }

        public void removeViewAt(int index) {
            if (rv != null) {
                rv.removeViewAt(index);
            }
        }

        int spans() {
            return 1;
        }

        int spanSize(int position) {
            return 1;
        }

        // Scrolls item position (none for -1) to offset below the top at the next layout.
        void scrollTo(int position, int offset) {
            pos = position;
            this.offset = offset;
            if (rv != null) {
                rv.requestLayout();
            }
        }
    }

    /** Sees the list's touches before it scrolls, and may take a gesture. */
    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e);

        void onTouchEvent(RecyclerView recyclerView, MotionEvent e);
    }

    public abstract static class OnScrollListener {
        /** newState: 1 dragging, 0 idle. */
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
