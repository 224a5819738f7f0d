/* Stand-in for androidx.recyclerview.widget.ItemTouchHelper (AndroidX RecyclerView), written b.v.b.n:
 * the code only uses its Callback (n.d_2); attaching to a list and dragging is done by a project
 * class. */
package b.v.b;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public class n {

    /** ItemTouchHelper.Callback: what a drag does to the dragged row's view. */
    public static class d_2 {
        /** Max drag scroll per frame in px, -1 until a subclass reads it. */
        public int c = -1;

        /** clearView: puts the row back where it lies. */
        public void a(RecyclerView recyclerView, RecyclerView.b0 viewHolder) {
            viewHolder.c_4.setTranslationX(0f);
            viewHolder.c_4.setTranslationY(0f);
        }

        /** onChildDraw: moves the row by the drag distance. */
        public void f(Canvas c, RecyclerView recyclerView, RecyclerView.b0 viewHolder, float dX, float dY,
                      int actionState, boolean isCurrentlyActive) {
            viewHolder.c_4.setTranslationX(dX);
            viewHolder.c_4.setTranslationY(dY);
        }

        /** interpolateOutOfBoundsScroll: 1 px per frame toward the edge the row is dragged past. */
        public int e(RecyclerView recyclerView, int viewSize, int viewSizeOutOfBounds, int totalSize,
                     long msSinceStartScroll) {
            return Integer.signum(viewSizeOutOfBounds);
        }
    }
}
