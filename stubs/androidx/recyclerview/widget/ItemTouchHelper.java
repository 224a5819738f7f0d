/* Stand-in for androidx.recyclerview.widget.ItemTouchHelper (AndroidX RecyclerView):
 * the code only uses its Callback and the direction and state constants; attaching to a list
 * and dragging is done by a project class (support.recycler.ItemDragHelper). */
package androidx.recyclerview.widget;

import android.graphics.Canvas;

public class ItemTouchHelper {

    public static final int UP = 1;
    public static final int DOWN = 2;
    public static final int LEFT = 4;
    public static final int RIGHT = 8;
    public static final int ACTION_STATE_IDLE = 0;
    public static final int ACTION_STATE_SWIPE = 1;
    public static final int ACTION_STATE_DRAG = 2;

    /**
     * ItemTouchHelper.Callback: which moves a row allows and what a drag does to the row's view.
     * Field c = the cached max scroll speed.
     */
    public abstract static class Callback {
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

        /** Puts the row back where it lies. */
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // AndroidX also resets the elevation it raised while the row was held; this stub
            // resets only the translation.
            viewHolder.itemView.setTranslationX(0f);
            viewHolder.itemView.setTranslationY(0f);
        }

        /** Moves the row by the drag distance. */
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY,
                      int actionState, boolean isCurrentlyActive) {
            // AndroidX also raises the active row's elevation above its neighbours; this stub only
            // moves it.
            viewHolder.itemView.setTranslationX(dX);
            viewHolder.itemView.setTranslationY(dY);
        }

        /** 1 px per frame toward the edge the row is dragged past. */
        public int interpolateOutOfBoundsScroll(RecyclerView recyclerView, int viewSize, int viewSizeOutOfBounds, int totalSize,
                     long msSinceStartScroll) {
            // AndroidX eases this up to the max drag scroll speed as time passes and more of the
            // row leaves bounds; here it is always one px or none.
            return Integer.signum(viewSizeOutOfBounds);
        }
    }
}
