/*
 * Handles a host fragment's popup menu for a fixed song list: playlist ids 3 and 4, search, queue,
 * play next, shuffle and delete. Queue, play-next and shuffle act only when the host has at least
 * one page, and every path returns false.
 */
package app.album.ui;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.solvera.video.vidplayerhd.R;

import app.dialog.CreatePlaylistDialog;
import app.media.util.MediaUtils;
import tasks.AddToQueueTask;

import java.util.ArrayList;
import java.util.Objects;

public final class MainMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final HostFragment host;
    public final ArrayList songs;

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        HostFragment host = this.host;
        ArrayList songs = this.songs;
        Objects.requireNonNull(host);
        int itemId = menuItem.getItemId();
        // As in the album menu, the plain ids 3 and 4 are checked before the switch, so those
        // values always reach the playlist branches.
        if (itemId != 3) {
            if (itemId != 4) {
                switch (itemId) {
                    case R.id.action_search: {
                        Intent intent = new Intent(Intent.ACTION_SEARCH);
                        // The search is relaunched with the host's current query as the
                        // SearchManager.QUERY extra.
                        intent.putExtra(SearchManager.QUERY, host.query);
                        host.startActivity(intent);
                        break;
                    }
                    case R.id.menu_add_to_queue:
                        if (host.pages.size() != 0) {
                            // The queue entry is labelled with the query, whereas the album menu
                            // uses the current page title.
                            new AddToQueueTask(host.query, true, songs).execute(new Void[0]);
                        }
                        break;
                    case R.id.menu_delete:
                        try {
                            // An IndexOutOfBoundsException from the delete is printed and ignored.
                            MediaUtils.deleteSongs(host, songs, host);
                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.id.menu_play_next:
                        if (host.pages.size() != 0) {
                            new AddToQueueTask(host.query, false, songs).execute(new Void[0]);
                        }
                        break;
                    case R.id.menu_shuffle:
                        if (host.pages.size() != 0) {
                            // Shuffling goes through the application's helper with the same song
                            // list.
                            host.application.appHelper.shufflePlay(songs);
                        }
                        break;
                    default:
                        break;
                }
            } else {
                CreatePlaylistDialog createPlaylistDialog = new CreatePlaylistDialog();
                Bundle bundle = new Bundle();
                bundle.putLongArray("PLAYLIST_IDS", MediaUtils.getSongIds(songs));
                createPlaylistDialog.setArguments(bundle);
                createPlaylistDialog.show(host.getFragmentManager(), "FRAGMENT_TAG");
            }
        } else {
            // The clicked item is passed on so addToPlaylist can tell which playlist was chosen.
            MediaUtils.addToPlaylist(host.activity, menuItem, songs);
        }
        return false;
    }

    public MainMenuListener(HostFragment host, ArrayList songs) {
        this.host = host;
        this.songs = songs;
    }
}
