/*
 * DragSwipeCallback passes adapter positions here; onMove returns onItemMove's result.
 */
package app.ui.swipe;

public interface ItemActionListener {
    boolean onItemMove(int fromPosition, int toPosition);
    void onItemDismissed(int position);
}
