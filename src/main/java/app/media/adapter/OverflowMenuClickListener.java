/*
 * Builds the popup for a search result's overflow button. It stores the tapped position in
 * SearchActivity.selectedIndex and that item's id in lastSearchTime. It then adds an
 * add-to-playlist submenu filled by MediaUtils and hands every choice to AlbumMenuListener with
 * the same index.
 */
package app.media.adapter;

import android.view.Menu;
import android.view.SubMenu;
import android.view.View;
import android.widget.PopupMenu;

import app.media.model.AlbumItem;
import app.media.util.MediaUtils;
import app.ui.AlbumMenuListener;

import com.solvera.video.vidplayerhd.Activity.SearchActivity;
import com.solvera.video.vidplayerhd.R;

public final class OverflowMenuClickListener implements View.OnClickListener {
    public final ResultsAdapter.ResultHolder owner;

    @Override
    public final void onClick(View view) {
        ResultsAdapter.ResultHolder holder = this.owner;
        SearchActivity activity = holder.adapter.activity;
        int index = holder.getAdapterPosition();
        activity.selectedIndex = index;
        PopupMenu menu = new PopupMenu(activity, view);
        // The submenu uses item id 1 and order 1; the entries from popup_album are added to the
        // same menu after it.
        SubMenu addToPlaylistSub = menu.getMenu().addSubMenu(Menu.NONE, 1, 1, R.string.add_to_playlist);
        MediaUtils.fillPlaylistMenu(activity.context, addToPlaylistSub, 0);
        activity.lastSearchTime = ((AlbumItem)activity.items.get(index)).id;
        menu.setOnMenuItemClickListener(new AlbumMenuListener(activity, index));
        menu.inflate(R.menu.popup_album);
        menu.show();
    }

    public OverflowMenuClickListener(ResultsAdapter.ResultHolder holder) {
        this.owner = holder;
    }
}
