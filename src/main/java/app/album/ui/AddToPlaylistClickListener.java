/*
 * On click, builds a popup with an "add to playlist" submenu and the items of popup_sub_list_menu,
 * for the songs the host fragment currently selects. The songs come from DialogUtils.getSongs
 * using the host's fromWhere and selectionValue. When that list is empty, the host only refreshes
 * and no popup appears. Otherwise MainMenuListener receives the song list and handles item clicks.
 */
package app.album.ui;

import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.PopupMenu;

import app.media.model.Song;
import app.media.util.MediaUtils;
import app.common.DialogUtils;
import com.solvera.video.vidplayerhd.R;

import java.util.ArrayList;

public final class AddToPlaylistClickListener implements View.OnClickListener
{
    public final HostFragment fragment;

    @Override
    public final void onClick(View v)
    {
        HostFragment host1 = fragment;
        HostFragment host = host1;
        PopupMenu popupMenu = new PopupMenu(host.getActivity(), v);
        Menu popupMenuMenu = popupMenu.getMenu();
        // The submenu uses group 0, item id 1 and order 1; fillPlaylistMenu then adds the playlist
        // entries into it.
        SubMenu playListSubMenu = popupMenuMenu.addSubMenu(0, 1, 1, R.string.add_to_playlist);
        MediaUtils.fillPlaylistMenu(host.getActivity(), playListSubMenu, 0);
        ArrayList<Song> mSongList = DialogUtils.getSongs(host.fromWhere, host.selectionValue);
        // With an empty selection the popup built above is never shown.
        if (mSongList.size() == 0) {
            host.refresh();
        } else {
            MainMenuListener mainMenuListener = new MainMenuListener(host, mSongList);
            popupMenu.setOnMenuItemClickListener(mainMenuListener);
            popupMenu.inflate(R.menu.popup_sub_list_menu);
            // Tag editing is hidden for this popup.
            MenuItem item = popupMenu.getMenu().findItem(R.id.menu_edit_tags);
            item.setVisible(false);
            popupMenu.show();
        }
    }

    public AddToPlaylistClickListener(HostFragment fragment)
    {
        this.fragment = fragment;
    }
}
