/* Stand-in for androidx.recyclerview.widget.ItemTouchHelper (AndroidX RecyclerView), written b.v.b.n:
 * the code only uses its Callback (n.d_2) and the direction and state constants; attaching to a list
 * and dragging is done by a project class (support.recycler.ItemDragHelper). */
package b.v.b;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public class n {

    public static final int UP = 1;
    public static final int DOWN = 2;
    public static final int LEFT = 4;
    public static final int RIGHT = 8;
    public static final int ACTION_STATE_IDLE = 0;
    public static final int ACTION_STATE_SWIPE = 1;
    public static final int ACTION_STATE_DRAG = 2;

    /**
     * ItemTouchHelper.Callback: which moves a row allows and what a drag does to the row's view.
     * Obfuscated members: a = clearView, f = onChildDraw, e = interpolateOutOfBoundsScroll, field c
     * = the cached max scroll speed; the others have their real names.
     */
    public abstract static class d_2 {
        /** Max drag scroll per frame in px, -1 until a subclass reads it. */
        public int c = -1;

        /** The swipe directions in bits 8-15, the drag directions in bits 16-23. */
        public static int makeMovementFlags(int dragFlags, int swipeFlags) {
            return (dragFlags | swipeFlags) | (swipeFlags << 8) | (dragFlags << 16);
        }

        public abstract int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

        /** The dragged row passed over target; true when the adapter moved it. */
        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

        public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);

        public boolean isItemViewSwipeEnabled() {
            return true;
        }

        /** A row was picked up for a drag or swipe (null and ACTION_STATE_IDLE when let go). */
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        }

        /** clearView: puts the row back where it lies. */
        public void a(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            viewHolder.itemView.setTranslationX(0f);
            viewHolder.itemView.setTranslationY(0f);
        }

        /** onChildDraw: moves the row by the drag distance. */
        public void f(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY,
                      int actionState, boolean isCurrentlyActive) {
            viewHolder.itemView.setTranslationX(dX);
            viewHolder.itemView.setTranslationY(dY);
        }

        /** interpolateOutOfBoundsScroll: 1 px per frame toward the edge the row is dragged past. */
        public int e(RecyclerView recyclerView, int viewSize, int viewSizeOutOfBounds, int totalSize,
                     long msSinceStartScroll) {
            return Integer.signum(viewSizeOutOfBounds);
        }
    }
}
