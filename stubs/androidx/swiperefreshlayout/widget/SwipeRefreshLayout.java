/* Stand-in for androidx.swiperefreshlayout.widget.SwipeRefreshLayout (AndroidX SwipeRefreshLayout): a FrameLayout
   round one scrolling child; pulling down far enough while the child is at its top sets refreshing and calls the
   OnRefreshListener. No spinner is drawn. */
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private boolean refreshing;
    private OnRefreshListener listener;
    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private final float pullDistance = 64 * getResources().getDisplayMetrics().density;
    private float downY = Float.NaN;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                boolean atTop = getChildCount() == 0 || !getChildAt(0).canScrollVertically(-1);
                downY = isEnabled() && !refreshing && atTop ? event.getY() : Float.NaN;
                return false;
            case MotionEvent.ACTION_MOVE:
                return event.getY() - downY > touchSlop;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onInterceptTouchEvent(event);
                return !Float.isNaN(downY);
            case MotionEvent.ACTION_UP:
                // Refresh fires once the finger has moved 64 dp from the down point. The library
                // first halves the travel beyond the touch slop, so it needs a longer pull.
                if (event.getY() - downY > pullDistance) {
                    refreshing = true;
                    if (listener != null) {
                        listener.onRefresh();
                    }
                }
                downY = Float.NaN;
                return true;
            case MotionEvent.ACTION_CANCEL:
                downY = Float.NaN;
                return true;
            default:
                return true;
        }
    }
}
