/*
 * Implements the row drag and swipe as a RecyclerView item-touch listener that keeps at most one
 * selected row and its state. onInterceptTouchEvent records where each touch went down and can
 * start a swipe. Once a row is selected, it claims the gesture, so onTouchEvent receives the
 * moves, computes the offsets and reorders rows, and release ends the gesture. select is the one
 * place the selection changes, and it always tells the callback. attachToRecyclerView must run
 * before startDrag has any effect.
 */
package support.recycler;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drags and swipes the rows of a list for its callback. A drag starts when startDrag is called
 * for a row (from its handle's touch); a swipe when a row is moved sideways past the touch slop.
 * While the finger moves the callback draws the row; a dragged row whose middle passes the middle
 * of its neighbour is moved there (onMove); a swiped row let go past half its width is removed
 * (onSwiped). When the finger lifts the callback clears the row.
 */
public class ItemDragHelper implements RecyclerView.OnItemTouchListener {

    public final ItemTouchHelper.Callback callback;
    public RecyclerView recyclerView;
    public RecyclerView.ViewHolder selected;
    public int actionState = ItemTouchHelper.ACTION_STATE_IDLE;
    /**
     * The touch-down point, and the finger's offset from it, limited to the directions the row may
     * move in.
     */
    private float initialX, initialY, dx, dy;
    /**
     * The row's layout position at pick-up; offsets are measured from here, not from where the row
     * is now.
     */
    private int startLeft, startTop;
    /**
     * A Canvas without a bitmap is passed to onChildDraw, so nothing drawn on it appears; only
     * changes the callback makes to the row view itself show.
     */
    private final Canvas canvas = new Canvas();

    public ItemDragHelper(ItemTouchHelper.Callback callback) {
        this.callback = callback;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnItemTouchListener(this);
    }

    /**
     * Picks the row up for a drag, if its callback lets it be dragged. The touch that called this
     * (its ACTION_DOWN) is where the drag starts.
     */
    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        // Movement flags keep the drag directions from bit 16 up: makeMovementFlags(UP | DOWN, 0)
        // >> 16 gives 3, and 0 means the row cannot be dragged.
        if (recyclerView == null || selected != null || (callback.getMovementFlags(recyclerView, viewHolder) >> 16) == 0) {
            return;
        }
        select(viewHolder, ItemTouchHelper.ACTION_STATE_DRAG);
    }

    private void select(RecyclerView.ViewHolder viewHolder, int state) {
        selected = viewHolder;
        actionState = state;
        dx = 0;
        dy = 0;
        if (viewHolder != null) {
            startLeft = viewHolder.itemView.getLeft();
            startTop = viewHolder.itemView.getTop();
        }
        callback.onSelectedChanged(viewHolder, state);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialX = e.getX();
                initialY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = e.getX() - initialX;
                // With a slop of 16 px, moving 20 right and 5 down starts a swipe, while 20 right
                // and 30 down does not and leaves the gesture to scrolling.
                if (selected == null && callback.isItemViewSwipeEnabled()
                        && Math.abs(moveX) > ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop()
                        && Math.abs(moveX) > Math.abs(e.getY() - initialY)) {
                    RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(childUnder(initialX, initialY));
                    // Swipe directions sit in bits 8 to 15 of the flags.
                    if (holder != null && ((callback.getMovementFlags(recyclerView, holder) >> 8) & 0xff) != 0) {
                        select(holder, ItemTouchHelper.ACTION_STATE_SWIPE);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (selected != null) {
                    release();
                }
                // The final event is never claimed; the row has already been let go here.
                return false;
            default:
                break;
        }
        // Once a row is selected, the gesture is claimed, so the rest of it comes to onTouchEvent
        // instead of the children.
        return selected != null;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        if (selected == null) {
            return;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int flags = callback.getMovementFlags(recyclerView, selected) >> (actionState == ItemTouchHelper.ACTION_STATE_DRAG ? 16 : 8);
                // Each move keeps to the directions the row may go in
                dx = (flags & (ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT)) == 0 ? 0 : e.getX() - initialX;
                dy = (flags & (ItemTouchHelper.UP | ItemTouchHelper.DOWN)) == 0 ? 0 : e.getY() - initialY;
                View view = selected.itemView;
                // The offset is taken from where the row is laid out now: with startTop 200 and dy
                // 70, a row moved to 300 by onMove gets -30, so it is drawn at 270 under the
                // finger.
                callback.onChildDraw(canvas, recyclerView, selected, startLeft + dx - view.getLeft(), startTop + dy - view.getTop(), actionState, true);
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    moveIfNecessary();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                break;
            default:
                break;
        }
    }

    // The dragged row goes one place up or down when its middle passes the neighbour's middle.
    private void moveIfNecessary() {
        // With rows 100 tall, a row at position 3 with startTop 300 dragged by dy -120 has its
        // middle at 230. That is above row 2's middle at 250, so the rows swap; at dy -60 the
        // middle is 290 and nothing moves.
        float middle = startTop + dy + selected.itemView.getHeight() / 2f;
        int position = selected.getAdapterPosition();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            RecyclerView.ViewHolder target = recyclerView.getChildViewHolder(child);
            float childMiddle = child.getTop() + child.getTranslationY() + child.getHeight() / 2f;
            // Only adjacent positions are tested, and the loop stops at the first move, so each
            // move event advances the row by at most one place.
            if ((target.getAdapterPosition() == position - 1 && middle < childMiddle) || (target.getAdapterPosition() == position + 1 && middle > childMiddle)) {
                callback.onMove(recyclerView, selected, target);
                return;
            }
        }
    }

    private View childUnder(float x, float y) {
        // Searched from the last child, the one drawn on top, so that row wins where two rows
        // overlap.
        for (int i = recyclerView.getChildCount() - 1; i >= 0; i--) {
            View child = recyclerView.getChildAt(i);
            float top = child.getTop() - recyclerView.getScrollY();
            if (x >= child.getLeft() && x < child.getRight() && y >= top && y < top + child.getHeight()) {
                return child;
            }
        }
        return null;
    }

    // Lets the row go: a swipe past half the row's width removes it; the callback then clears it.
    private void release() {
        RecyclerView.ViewHolder viewHolder = selected;
        // For a 400 px row, dx -250 passes half the width (200) and removes it to the LEFT; dx 150
        // only clears it. A released drag never counts as a swipe.
        boolean swiped = actionState == ItemTouchHelper.ACTION_STATE_SWIPE && Math.abs(dx) > viewHolder.itemView.getWidth() / 2f;
        // Read before select() sets dx back to 0.
        float direction = dx;
        // Cleared before the callbacks run, so the helper has no selection while onSwiped and
        // clearView run.
        select(null, ItemTouchHelper.ACTION_STATE_IDLE);
        if (swiped) {
            callback.onSwiped(viewHolder, direction > 0 ? ItemTouchHelper.RIGHT : ItemTouchHelper.LEFT);
        }
        callback.clearView(recyclerView, viewHolder);
    }
}
