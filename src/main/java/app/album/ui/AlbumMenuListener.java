/*
 * Handles the popup menu for one album row and acts on the track list supplied when the menu was
 * built. The position picks the album whose name labels the queue tasks, so it must still be a
 * valid index into fragment.albums when an item is clicked.
 */
package app.album.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.PopupMenu;

import app.dialog.CreatePlaylistDialog;
import app.media.util.MediaUtils;
import tasks.AddToQueueTask;

import com.solvera.video.vidplayerhd.R;

import java.util.ArrayList;

public final class AlbumMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final AlbumFragment fragment;
    public final int position;
    public final ArrayList tracks;

    public AlbumMenuListener(AlbumFragment fragment, int position, ArrayList tracks) {
        this.fragment = fragment;
        this.position = position;
        this.tracks = tracks;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        AlbumFragment fragment = this.fragment;
        int position = this.position;
        ArrayList tracks = this.tracks;
        int itemId = menuItem.getItemId();
        // z stays true for every item that is handled and becomes false only for ids the switch
        // does not know. It tells the PopupMenu whether the click was consumed.
        boolean z = true;
        if (itemId == 3) {
            MediaUtils.addToPlaylist(fragment.hostActivity, menuItem, tracks);
        } else if (itemId != 4) {
            switch (itemId) {
                case R.id.popup_album_add_to_queue:
                    // The album name is the label for the queue task. The flag, true here and
                    // false for play next, is the only difference between the two actions.
                    new AddToQueueTask(fragment.albums.get(position).name, true, tracks).execute(new Void[0]);
                    break;
                case R.id.popup_album_delete:
                    try {
                        // An IndexOutOfBoundsException from the delete is dropped without output,
                        // and the click still counts as handled.
                        MediaUtils.deleteSongs(fragment, tracks, fragment);
                        break;
                    } catch (IndexOutOfBoundsException unused) {
                        break;
                    }
                case R.id.popup_album_play_next:
                    new AddToQueueTask(fragment.albums.get(position).name, false, tracks).execute(new Void[0]);
                    break;
                default:
                    z = false;
                    break;
            }
        } else {
            CreatePlaylistDialog createPlaylistDialog = new CreatePlaylistDialog();
            Bundle bundle = new Bundle();
            // The new-playlist dialog gets the ids of this album's tracks under PLAYLIST_IDS.
            bundle.putLongArray("PLAYLIST_IDS", MediaUtils.getSongIds(tracks));
            createPlaylistDialog.setArguments(bundle);
            createPlaylistDialog.show(fragment.requireActivity().getSupportFragmentManager(), "FRAGMENT_TAG");
        }
        return z;
    }
}
