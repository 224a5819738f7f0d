/*
 * Tells the queue adapter's callback which holder was touched as soon as a finger goes down on the
 * item.
 */
package app.media.adapter;

import android.view.MotionEvent;
import android.view.View;

import java.util.Objects;

public final class ItemTouchListener implements View.OnTouchListener {
    public final QueueAdapter.QueueViewHolder holder;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Objects.requireNonNull(this.holder);
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.holder.adapter.callback.onHolderSelected(this.holder);
        }

        // Returning false leaves the event unconsumed, so the view's own click and touch handling
        // still run.
        return false;
    }

    public ItemTouchListener(QueueAdapter.QueueViewHolder holder) {
        this.holder = holder;
    }
}
