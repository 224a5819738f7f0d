/*
 * Lets a caller be handed a RecyclerView.ViewHolder through onHolderSelected.
 */
package app.ui.swipe;

import androidx.recyclerview.widget.RecyclerView;

public interface HolderListener {
    void onHolderSelected(RecyclerView.ViewHolder viewHolder);
}
