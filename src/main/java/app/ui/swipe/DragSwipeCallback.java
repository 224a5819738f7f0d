package app.ui.swipe;

import android.graphics.Canvas;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.solvera.video.vidplayerhd.R;

/**
 * Lets rows be dragged up and down (from their handle) and swiped away sideways, handing each
 * move and removal to the ItemActionListener. Lifts the dragged card above its siblings and turns
 * it white, then restores it once the interaction is cleared.
 */
public class DragSwipeCallback extends ItemTouchHelper.Callback {

    public final ItemActionListener callback;

    public boolean firstDraw = true;

    public DragSwipeCallback(ItemActionListener callback) {
        this.callback = callback;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return callback.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        callback.onItemDismissed(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (viewHolder instanceof DragCallbacks) {
            ((DragCallbacks) viewHolder).onDragStarted();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

        // Undoes what onChildDraw applied: the saved elevation, the offsets and the card colour.
        final View view = viewHolder.itemView;

        final Object originalElevation =
                view.getTag(R.id.item_touch_helper_previous_elevation);
        // Only an elevation that onChildDraw stored as a Float is restored.
        if (originalElevation != null && originalElevation instanceof Float) {
            view.setElevation((float) originalElevation);
        }
        // Clearing the tag lets the next drag save a fresh resting elevation.
        view.setTag(R.id.item_touch_helper_previous_elevation, null);
        view.setTranslationX(0f);
        view.setTranslationY(0f);

        final CardView cardView = viewHolder.itemView.findViewById(R.id.background);
        cardView.setCardElevation(0f);
        cardView.setBackgroundColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.colorPrimary));
        // Rearm so the first draw of the next interaction keeps the resting look.
        firstDraw = true;

        if (viewHolder instanceof DragCallbacks) {
            ((DragCallbacks) viewHolder).onDragCleared();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        // The first draw after a clear keeps the card flat. Later draws give it elevation 16 and a
        // white background.
        if (firstDraw) {
            firstDraw = false;
        } else {

            final CardView cardView = viewHolder.itemView.findViewById(R.id.background);
            cardView.setCardElevation(16);
            cardView.setBackgroundColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.white));
        }

        final View view = viewHolder.itemView;

        if (isCurrentlyActive) {
            Object originalElevation = view.getTag(R.id.item_touch_helper_previous_elevation);
            // The resting elevation is saved once per drag. A non-null tag means the view is
            // already raised.
            if (originalElevation == null) {
                originalElevation = view.getElevation();
                // One above the highest sibling, so the dragged view draws on top of all the
                // others.
                float newElevation = 1f + findMaxElevation(recyclerView, view);
                view.setElevation(newElevation);
                view.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
            }
        }

        view.setTranslationX(dX);
        view.setTranslationY(dY);
    }

    @Override
    public int interpolateOutOfBoundsScroll(RecyclerView recyclerView, int viewSize, int viewSizeOutOfBounds, int totalSize, long msSinceStartScroll) {
        // The dimension is read only while c is -1, and that value is reused afterwards.
        if (c == -1) {
            c = recyclerView.getResources().getDimensionPixelSize((R.dimen.item_touch_helper_max_drag_scroll_per_frame));
        }
        final int maxScroll = c;
        final int direction = (int) Math.signum(viewSizeOutOfBounds);
        // Ease out with a quintic curve, capped at maxScroll
        float outOfBoundsRatio = Math.min(1f, 1f * Math.abs(viewSizeOutOfBounds) / 350);
        // At a ratio of 0.5, easeOut(-0.5) = 1 - 1/32 = 0.96875, so the scroll is about 97% of
        // maxScroll in the out-of-bounds direction.
        final int cappedScroll = (int) (easeOut(outOfBoundsRatio - 1f) * (direction * maxScroll));
        // The elapsed scroll time is not taken into account
        final float timeRatio = 1f;

        int value = (int) (cappedScroll * timeRatio * timeRatio * timeRatio * timeRatio * timeRatio);

        // Never returns 0, so the list keeps moving at least 1 px. An out-of-bounds size of 0
        // gives -1.
        if (value == 0) {
            return viewSizeOutOfBounds > 0 ? 1 : -1;
        }
        return value;

    }

    /**
     * For t from -1 to 0 this rises from 0 to 1, steeply at first and then flattening.
     */
    static private float easeOut(float t) {
        return t * t * t * t * t + 1.0f;
    }

    /**
     * Finds the highest elevation among the {@link RecyclerView}'s children,
     * skipping the given item view.
     *
     * @param recyclerView The {@link RecyclerView}.
     * @param itemView     The view to leave out.
     * @return The highest elevation found, or 0 if none is higher.
     */
    private float findMaxElevation(RecyclerView recyclerView, View itemView) {
        final int childCount = recyclerView.getChildCount();
        float max = 0;
        for (int i = 0; i < childCount; i++) {
            final View child = recyclerView.getChildAt(i);
            if (child == itemView) {
                continue;
            }
            final float elevation = child.getElevation();
            if (elevation > max) {
                max = elevation;
            }
        }
        return max;
    }
}
