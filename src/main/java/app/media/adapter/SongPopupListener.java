/*
 * Click handler for a song row in the search results. It stores the row's position as the
 * activity's selectedIndex and builds a popup with an add-to-playlist submenu of playlists. It
 * then inflates the song menu and passes clicks to SongMenuListener for that position.
 */
package app.media.adapter;

import android.view.Menu;
import android.view.SubMenu;
import android.view.View;
import android.widget.PopupMenu;

import app.media.util.MediaUtils;
import app.ui.SongMenuListener;

import com.solvera.video.vidplayerhd.Activity.SearchActivity;
import com.solvera.video.vidplayerhd.R;

/** Opens the popup menu for song items. */
public final class SongPopupListener implements View.OnClickListener {
    public final ResultsAdapter.SongHolder owner;

    public SongPopupListener(ResultsAdapter.SongHolder songHolder) {
        owner = songHolder;
    }

    @Override
    public final void onClick(View view) {
        ResultsAdapter.SongHolder holder = owner;
        final SearchActivity activity = holder.adapter.activity;
        // Read at click time rather than bind time, so it reflects moves; it is NO_POSITION (-1)
        // if the row was removed before the click.
        int position = holder.getAdapterPosition();
        activity.selectedIndex = position;
        PopupMenu popup = new PopupMenu(activity, view);
        Menu menu = popup.getMenu();
        SubMenu subMenu = menu.addSubMenu(Menu.NONE, 1, 1, R.string.add_to_playlist);
        MediaUtils.fillPlaylistMenu(activity.context, subMenu, 0);
        popup.setOnMenuItemClickListener(new SongMenuListener(activity, position));
        popup.inflate(R.menu.popup_song);
        popup.show();
    }
}
