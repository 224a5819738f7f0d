/* Stand-in for androidx.recyclerview.widget.GridLayoutManager (AndroidX RecyclerView): lays the
 * RecyclerView's items out in rows of spanCount columns, each item taking the cells its
 * SpanSizeLookup (field M = mSpanSizeLookup) says, one when none is set. */
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    /** mSpanSizeLookup. */
    public SpanSizeLookup M;
    private final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        this.spanCount = spanCount;
    }

    @Override
    int spans() {
        return spanCount;
    }

    @Override
    int spanSize(int position) {
        return M == null ? 1 : M.getSpanSize(position);
    }

    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);
    }
}
