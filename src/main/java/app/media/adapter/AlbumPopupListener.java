/*
 * Click handler for an album row in the search results. It records the row's position as the
 * activity's selectedIndex and builds a popup with an add-to-playlist submenu filled with
 * playlists. Menu clicks go to SearchPopupMenuListener for that position.
 */
package app.media.adapter;

import android.view.Menu;
import android.view.SubMenu;
import android.view.View;
import android.widget.PopupMenu;

import app.media.model.ArtistItem;
import app.media.util.MediaUtils;
import app.ui.SearchPopupMenuListener;

import com.solvera.video.vidplayerhd.Activity.SearchActivity;
import com.solvera.video.vidplayerhd.R;

/** Opens the popup menu for album items. */
public final class AlbumPopupListener implements View.OnClickListener {
    public final ResultsAdapter.AlbumHolder owner;

    public AlbumPopupListener(ResultsAdapter.AlbumHolder albumHolder) {
        owner = albumHolder;
    }

    @Override
    public final void onClick(View view) {
        ResultsAdapter.AlbumHolder holder = owner;
        final SearchActivity activity = holder.adapter.activity;
        // Read at click time, not bind time; it is NO_POSITION (-1) if the row was removed before
        // the click, and items.get(-1) below would then throw.
        int position = holder.getAdapterPosition();
        activity.selectedIndex = position;
        PopupMenu popup = new PopupMenu(activity, view);
        Menu menu = popup.getMenu();
        SubMenu subMenu = menu.addSubMenu(Menu.NONE, 1, 1, R.string.add_to_playlist);
        MediaUtils.fillPlaylistMenu(activity.context, subMenu, 0);
        // The item at this position is cast to ArtistItem, so album rows must hold ArtistItem
        // objects.
        activity.lastSearchTime = ((ArtistItem) activity.items.get(position)).id;
        popup.setOnMenuItemClickListener(new SearchPopupMenuListener(activity, position));
        popup.inflate(R.menu.popup_album);
        popup.show();
    }
}
