/*
 * Long-press handler bound to one adapter position. It toggles that item's selection in the
 * fragment behind the adapter.
 */
package app.album.ui;

import android.view.HapticFeedbackConstants;
import android.view.View;

/**
 * Long press goes to the VideoFragment behind the adapter, followed by haptic feedback.
 */
public class MomentLongClickListener implements View.OnLongClickListener{

    public final VideoFragment.VideoAdapter holder;
    public final int position;

    public MomentLongClickListener(VideoFragment.VideoAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        ((VideoFragment) holder.listener).toggleSelection(position);
        v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
