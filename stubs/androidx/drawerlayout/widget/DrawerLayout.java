/* Stand-in for androidx.drawerlayout.widget.DrawerLayout (AndroidX DrawerLayout): a FrameLayout whose children
   with layout_gravity start/left or end/right are drawers, hidden until a drag from their edge opens one; a tap
   outside an open drawer or closeDrawer(gravity) hides it again. */
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

    private final float edge = 20 * getResources().getDisplayMetrics().density;
    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private View dragged;
    private float downX;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Gravity.LEFT or RIGHT for a drawer child, 0 for content. */
    private int side(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        if (gravity == LayoutParams.UNSPECIFIED_GRAVITY) {
            return 0;
        }
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK
                & (Gravity.LEFT | Gravity.RIGHT);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (side(child) != 0) {
            child.setVisibility(GONE);
        }
    }

    /** Hides the drawer on that side. */
    public void closeDrawer(int gravity) {
        // A gravity with no drawer does nothing here, while AndroidX DrawerLayout throws
        // IllegalArgumentException; the drawer is also hidden at once rather than slid shut.
        int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (side(child) == side) {
                child.setVisibility(GONE);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = null;
                downX = event.getX();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    int side = side(child);
                    if (side == 0) {
                        continue;
                    }
                    if (child.getVisibility() == VISIBLE) {
                        // A tap outside an open drawer closes it and is not passed on.
                        if (downX < child.getLeft() || downX >= child.getRight()) {
                            closeDrawer(side);
                            return true;
                        }
                        return false;
                    }
                    if (side == Gravity.LEFT ? downX < edge : downX > getWidth() - edge) {
                        dragged = child;
                    }
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (dragged != null && Math.abs(event.getX() - downX) > touchSlop) {
                    // The drawer shows fully once the drag passes the touch slop, instead of
                    // following the finger as in AndroidX.
                    dragged.setVisibility(VISIBLE);
                    dragged = null;
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Takes the gesture started on an edge or outside the open drawer, so the content below stays still.
        onInterceptTouchEvent(event);
        return true;
    }
}
