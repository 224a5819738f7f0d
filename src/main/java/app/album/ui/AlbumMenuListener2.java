/*
 * Handles popup-menu picks for a song list held with its host fragment. Ids 3 and 4 add the songs
 * to a chosen playlist or open a create-playlist dialog, and the album items queue, play next or
 * delete them. Every matched id returns true and any other returns false.
 */
package app.album.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.solvera.video.vidplayerhd.R;

import app.dialog.CreatePlaylistDialog;
import app.media.util.MediaUtils;
import tasks.AddToQueueTask;

import java.util.ArrayList;
import java.util.Objects;

public final class AlbumMenuListener2 implements PopupMenu.OnMenuItemClickListener {
    public final HostFragment host;
    public final ArrayList songs;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        HostFragment host = this.host;
        ArrayList songs = this.songs;
        Objects.requireNonNull(host);
        int itemId = item.getItemId();
        boolean shouldNavigateBack = true;
        // The plain ids 3 and 4 are tested before the resource ids, so either value goes to the
        // playlist branches whatever the switch holds.
        if (itemId != 3) {
            if (itemId != 4) {
                switch (itemId) {
                    case R.id.popup_album_add_to_queue:
                        // The entry is labelled with the host's current page title; true here and
                        // false under play-next is the only difference between the two queue
                        // actions.
                        new AddToQueueTask(host.pages.get(host.currentPage).title, true, songs).execute(new Void[0]);
                        break;
                    case R.id.popup_album_delete:
                        try {
                            // An IndexOutOfBoundsException from the delete is printed and
                            // swallowed, and the click still returns true.
                            MediaUtils.deleteSongs(host, songs, host);
                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.id.popup_album_play_next:
                        new AddToQueueTask(host.pages.get(host.currentPage).title, false, songs).execute(new Void[0]);
                        break;
                    default:
                        shouldNavigateBack = false;
                        break;
                }
            } else {
                CreatePlaylistDialog createPlaylistDialog = new CreatePlaylistDialog();
                Bundle bundle = new Bundle();
                // The dialog receives the songs' ids under PLAYLIST_IDS.
                bundle.putLongArray("PLAYLIST_IDS", MediaUtils.getSongIds(songs));
                createPlaylistDialog.setArguments(bundle);
                createPlaylistDialog.show(host.getFragmentManager(), "FRAGMENT_TAG");
            }
        } else {
            MediaUtils.addToPlaylist(host.activity, item, songs);
        }
        return shouldNavigateBack;
    }

    public AlbumMenuListener2(HostFragment host, ArrayList songs) {
        this.host = host;
        this.songs = songs;
    }
}
