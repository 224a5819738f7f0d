/*
 * Handles clicks in the track list's popup menu, and each action works on the fragment's whole
 * songs list rather than on one song. SubListMenuClickListener builds that menu and installs this
 * listener. Each click reads the fragment's state at that moment, so the list may have changed
 * since the menu was opened.
 */
package app.album.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import app.dialog.CreatePlaylistDialog;
import app.media.util.MediaUtils;
import tasks.AddToQueueTask;

import com.solvera.video.vidplayerhd.R;

public final class ActionMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final TrackListFragment fragment;

    public ActionMenuListener(TrackListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        TrackListFragment fragment = this.fragment;
        int itemId = menuItem.getItemId();
        if (itemId != 3) {
            if (itemId == 4) {
                CreatePlaylistDialog createPlaylistDialog = new CreatePlaylistDialog();
                Bundle bundle = new Bundle();
                // The new-playlist dialog receives, under PLAYLIST_IDS, the ids that
                // MediaUtils.getSongIds builds from every song in the list.
                bundle.putLongArray("PLAYLIST_IDS", MediaUtils.getSongIds(fragment.songs));
                createPlaylistDialog.setArguments(bundle);
                createPlaylistDialog.show(fragment.i(), "FRAGMENT_TAG");
            } else if (itemId != R.id.menu_shuffle) {
                switch (itemId) {
                    case R.id.action_search:
                        // The search intent carries the album name as its query extra, so the
                        // search starts from this album's title.
                        Intent intent = new Intent("android.intent.action.SEARCH");
                        intent.putExtra("query", fragment.albumName);
                        fragment.startActivity(intent);
                        break;
                    case R.id.menu_play_next:
                        // Play next and add to queue both use AddToQueueTask and differ only in
                        // the boolean flag, false here and true below. Both do nothing when the
                        // list is empty.
                        if (fragment.songs.size() != 0) {
                            new AddToQueueTask(fragment.albumName, false, fragment.songs).execute(new Void[0]);
                            break;
                        } else {
                            break;
                        }
                    case R.id.menu_add_to_queue:
                        if (fragment.songs.size() != 0) {
                            new AddToQueueTask(fragment.albumName, true, fragment.songs).execute(new Void[0]);
                            break;
                        } else {
                            break;
                        }
                    case R.id.menu_delete:
                        try {
                            // The fragment fills the third argument too, the slot where
                            // SongMenuListener passes a refreshable. An IndexOutOfBoundsException
                            // from the delete is only printed.
                            MediaUtils.deleteSongs(fragment, fragment.songs, fragment);
                            break;
                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                            break;
                        }
                    case R.id.menu_edit_tags:
                        Toast.makeText(fragment.context, "Need to be implemented.", Toast.LENGTH_SHORT).show();
                        break;
                }
            } else if (fragment.songs.size() != 0) {
                fragment.playerController.shufflePlay(fragment.songs);
            }
        } else {
            MediaUtils.addToPlaylist(fragment.context, menuItem, fragment.songs);
        }
        return false;
    }
}
