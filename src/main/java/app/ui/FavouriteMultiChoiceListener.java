/*
 * Drives multi-select on the favourites grid through a contextual action mode. Creating the mode
 * stores it on the activity and gives the shared adapter a fresh selected array sized to
 * PhotoStorage.photoItems and an empty checkedItems map. Each check change updates both structures
 * and the title count, and the unfavourite action starts RemoveFavouritesTask. Destroying the mode
 * clears the selection and the activity's mode reference. The selection lives in static fields of
 * FavouriteActivity.
 */
package app.ui;

import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AbsListView;

import com.solvera.video.vidplayerhd.Activity.FavouriteActivity;
import com.solvera.video.vidplayerhd.R;

import app.media.util.PhotoStorage;

public class FavouriteMultiChoiceListener implements AbsListView.MultiChoiceModeListener {
    public final FavouriteActivity.LoadFavouritesTask owner;

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if (item.getItemId() == R.id.icon_unfav) {
            owner.owner.new RemoveFavouritesTask().execute();
        }
        // Returning false reports the click as unhandled, and the mode is not finished here.
        return false;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        owner.owner.actionMode = mode;
        // The array is sized once per mode, so any position checked later must be below the list
        // size at this moment.
        FavouriteActivity.adapter.selected = new boolean[PhotoStorage.photoItems.size()];
        FavouriteActivity.adapter.checkedItems = new SparseBooleanArray();
        mode.getMenuInflater().inflate(R.menu.menu_unfav, menu);
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // The flags are reset in place rather than reallocated, and a new mode replaces the array
        // anyway.
        for (int k = 0; k < FavouriteActivity.adapter.selected.length; k++) {
            FavouriteActivity.adapter.selected[k] = false;
        }
        FavouriteActivity.adapter.checkedItems.clear();
        FavouriteActivity.adapter.notifyDataSetChanged();
        owner.owner.actionMode = null;
    }

    public FavouriteMultiChoiceListener(FavouriteActivity.LoadFavouritesTask favouriteListHandler) {
        owner = favouriteListHandler;
    }

    @Override
    public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean isChecked) {
        // The count is read from the grid itself rather than from checkedItems.
        mode.setTitle(FavouriteActivity.gridView.getCheckedItemCount() + " Selected");
        FavouriteActivity.adapter.selected[position] = isChecked;
        if (isChecked) {
            // checkedItems holds only checked positions: unchecking deletes the key instead of
            // storing false.
            FavouriteActivity.adapter.checkedItems.put(position, isChecked);
        } else {
            FavouriteActivity.adapter.checkedItems.delete(position);
        }
        FavouriteActivity.adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }
}
