/*
 * On click, opens the track-list popup menu anchored to the clicked view and passes its item
 * clicks to an ActionMenuListener for the same fragment.
 */
package app.album.ui;

import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.PopupMenu;

import app.media.util.MediaUtils;

import com.solvera.video.vidplayerhd.R;

public final class SubListMenuClickListener implements View.OnClickListener {
    public final TrackListFragment fragment;

    public SubListMenuClickListener(TrackListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TrackListFragment fragment = this.fragment;
        PopupMenu popupMenu = new PopupMenu(fragment.getActivity(), view);
        // The add-to-playlist submenu is added and filled by MediaUtils.fillPlaylistMenu before
        // the menu resource is inflated into the same menu.
        SubMenu subMenu = popupMenu.getMenu().addSubMenu(0, 1, 1, R.string.add_to_playlist);
        MediaUtils.fillPlaylistMenu(fragment.getActivity(), subMenu, 0);
        popupMenu.setOnMenuItemClickListener(new ActionMenuListener(fragment));
        popupMenu.inflate(R.menu.popup_sub_list_menu);
        MenuItem findItem = popupMenu.getMenu().findItem(R.id.menu_edit_tags);
        // The edit-tags entry from the inflated resource is always hidden in this menu.
        findItem.setVisible(false);
        popupMenu.show();
    }
}
