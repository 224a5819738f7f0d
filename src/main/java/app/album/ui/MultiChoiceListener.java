/*
 * Drives the contextual action mode for multi-selecting favourites in the grid. Starting the mode
 * records it on the host's fragment and resets the static adapter's selected array, sized to
 * PhotoStorage.photoItems, and its checkedStates. Each check change updates both structures and
 * the title count, and ending the mode clears them and the fragment's actionMode. The unfavourite
 * action starts a FavouriteRemoveTask.
 */
package app.album.ui;

import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.AbsListView;

import app.media.util.PhotoStorage;
import com.solvera.video.vidplayerhd.R;

public class MultiChoiceListener implements AbsListView.MultiChoiceModeListener
{
    public final FavouriteFragment.FavouriteLoadTask host;
    public final FavouriteFragment fragment;

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item)
    {
        if(item.getItemId() == R.id.icon_unfav)
        {
            // The task is built as an inner instance of host.outer and executed with no arguments.
            FavouriteFragment.FavouriteRemoveTask thread = host.outer.new FavouriteRemoveTask();
            thread.execute(new Void[0]);
        }
        return false;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu)
    {
        host.outer.actionMode = mode;
        FavouriteFragment.FavouriteAdapter adapter = FavouriteFragment.adapter;

        // Positions reported later must stay below the photoItems size taken here when the mode
        // began.
        adapter.selected=new boolean[PhotoStorage.photoItems.size()];
        adapter.checkedStates = new SparseBooleanArray();

        MenuInflater inflater = mode.getMenuInflater();
        inflater.inflate(R.menu.menu_unfav, menu);
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode)
    {
        // Clear every flag and checked entry, then redraw so that no item still shows as selected.
        for(int i = 0; i < FavouriteFragment.adapter.selected.length; i++)
            FavouriteFragment.adapter.selected[i] = false;

        FavouriteFragment.adapter.checkedStates.clear();
        FavouriteFragment.adapter.notifyDataSetChanged();
        host.outer.actionMode = null;
    }

    @Override
    public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked)
    {
        // The title uses the grid's own checked count, for example "3 Selected".
        int checkedCount = FavouriteFragment.gridView.getCheckedItemCount();
        mode.setTitle((new StringBuilder()).append(checkedCount).append(" ").append("Selected").toString());
        FavouriteFragment.FavouriteAdapter adapter = FavouriteFragment.adapter;
        // selected holds a flag for every position, while checkedStates holds only the checked
        // ones, deleting an entry when it is unchecked.
        adapter.selected[position] = checked;
        if(checked)
            adapter.checkedStates.put(position, checked);
        else
            adapter.checkedStates.delete(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu)
    {
        // Returning false reports that the menu was not changed here.
        return false;
    }
    public MultiChoiceListener(FavouriteFragment.FavouriteLoadTask host, FavouriteFragment fragment)
    {
        super();
        this.host = host;
        this.fragment = fragment;
    }
}
