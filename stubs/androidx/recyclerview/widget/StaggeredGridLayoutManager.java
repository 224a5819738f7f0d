/* Stand-in for androidx.recyclerview.widget.StaggeredGridLayoutManager (AndroidX RecyclerView): lays
 * the RecyclerView's items out in rows of spanCount columns. FastScroller writes its pending scroll
 * fields: B = position, C = offset, H = pending saved state (e_2; never kept here), then requestLayout(). */
package androidx.recyclerview.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {

    public e_2 H;
    public int B = -1;
    public int C;
    private final int spanCount;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        // Orientation is ignored and items fill rows left to right. The library puts each item in
        // its shortest span.
        this.spanCount = spanCount;
    }

    @Override
    int spans() {
        return spanCount;
    }

    /** Scrolls to item B, C px below the top, at the next layout. */
    public void requestLayout() {
        scrollTo(B, C);
        B = -1;
    }

    /** SavedState: e span offsets, d their count, b anchor and c visible anchor position. */
    public static class e_2 {
        public int b;
        public int c;
        public int d;
        public int[] e;
    }
}
