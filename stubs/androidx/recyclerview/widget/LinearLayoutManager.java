/* Stand-in for androidx.recyclerview.widget.LinearLayoutManager (AndroidX RecyclerView): lays the
 * RecyclerView's items out as a vertical list, one per row; onSaveInstanceState keeps the top item and its offset,
 * onRestoreInstanceState scrolls back. */
package androidx.recyclerview.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }

    /** For subclasses (CustomLinearlayoutManager); the list is vertical whatever the arguments. */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    }

    /** Item position goes offset px below the top at the next layout. */
    public void scrollToPositionWithOffset(int position, int offset) {
        scrollTo(position, offset);
    }

    /** The first item showing and how far its top is below the list's top. */
    public Parcelable onSaveInstanceState() {
        // This stub returns a Bundle, where AndroidX returns its own SavedState parcelable;
        // onRestoreInstanceState casts back to Bundle, so it takes only state saved by this stub.
        Bundle state = new Bundle();
        for (int i = 0; rv != null && i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            if (child.getBottom() > rv.getScrollY()) {
                state.putInt("position", i);
                state.putInt("offset", child.getTop() - rv.getPaddingTop() - rv.getScrollY());
                break;
            }
        }
        return state;
    }

    public void onRestoreInstanceState(Parcelable state) {
        scrollTo(((Bundle) state).getInt("position"), ((Bundle) state).getInt("offset"));
    }
}
