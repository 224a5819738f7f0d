package app.ui.swipe;

/**
 * DragSwipeCallback calls onDragCleared on holders implementing this once the interaction ends.
 */
public interface DragCallbacks {
    void onDragCleared();
    void onDragStarted();
}
