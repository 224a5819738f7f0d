/*
 * Handles a tap on one row of the video list by turning that row's selection on or off in the
 * fragment that owns the adapter, then plays long-press haptic feedback.
 */
package app.album.ui;

import android.view.HapticFeedbackConstants;
import android.view.View;

public class PositionClickListener implements View.OnClickListener {
  public final VideoFragment.VideoAdapter owner;
  public final int           position;

  public PositionClickListener(VideoFragment.VideoAdapter owner, int position) {
    this.owner = owner;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    // toggles the clicked item's selection in the owning list
    ClickableHolder listener = owner.listener;
    ((VideoFragment) listener).toggleSelection(position);

    view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
  }
}
