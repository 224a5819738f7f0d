package app.album.ui;

import android.view.HapticFeedbackConstants;
import android.view.View;

/**
 * Holds the row position fixed when it is created, so a listener built for one row always toggles
 * that row.
 */
public class PositionClickListener implements View.OnClickListener {
  public final SelectionController.ItemClickHost owner;
  public final int           position;

  public PositionClickListener(SelectionController.ItemClickHost owner, int position) {
    this.owner = owner;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    // toggles the clicked item's selection in the owning list
    ClickableHolder listener = owner.listener;
    ((SelectionController) listener).toggleSelection(position);

    view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
  }
}
