/* Stand-in for androidx.recyclerview.widget.LinearLayoutManager (AndroidX RecyclerView): lays the
 * RecyclerView's items out as a vertical list, one per row; D1 = scrollToPositionWithOffset. */
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }

    /** For subclasses (CustomLinearlayoutManager); the list is vertical whatever the arguments. */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    }

    /** scrollToPositionWithOffset: item position goes offset px below the top at the next layout. */
    public void D1(int position, int offset) {
        scrollTo(position, offset);
    }
}
