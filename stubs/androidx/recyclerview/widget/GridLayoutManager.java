/* Stand-in for androidx.recyclerview.widget.GridLayoutManager (AndroidX RecyclerView): lays the
 * RecyclerView's items out in rows of spanCount columns, each item taking the cells its
 * SpanSizeLookup (setSpanSizeLookup) says, one when none is set. */
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    private SpanSizeLookup mSpanSizeLookup;
    private final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        this.spanCount = spanCount;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        mSpanSizeLookup = spanSizeLookup;
    }

    @Override
    int spans() {
        return spanCount;
    }

    @Override
    int spanSize(int position) {
        return mSpanSizeLookup == null ? 1 : mSpanSizeLookup.getSpanSize(position);
    }

    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);
    }
}
