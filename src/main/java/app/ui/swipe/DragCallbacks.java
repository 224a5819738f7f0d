package app.ui.swipe;

/**
 * DragSwipeCallback calls onDragStarted on holders implementing this when a drag or swipe picks
 * them up, and onDragCleared once the interaction ends.
 */
public interface DragCallbacks {
    void onDragCleared();
    void onDragStarted();
}
