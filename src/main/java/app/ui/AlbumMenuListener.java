/*
 * Handles the popup menu for one album row in the search results. On each click it looks up the
 * AlbumItem at the stored position in the activity's items list and gathers that album's songs
 * through DialogUtils.getSongs, using the "ALBUMS" key and the album id as text. It then hands
 * those songs to a queue task, a playlist helper, a create-playlist dialog or a delete call. The
 * activity and position are fixed at construction, but the list is read at click time, so the
 * index is applied to whatever the list holds then.
 */
package app.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.solvera.video.vidplayerhd.Activity.SearchActivity;
import com.solvera.video.vidplayerhd.R;

import app.dialog.CreatePlaylistDialog;
import app.media.model.AlbumItem;
import app.media.util.MediaUtils;
import tasks.AddToQueueTask;
import app.common.DialogUtils;
import app.util.StringHelper;

import java.util.Objects;

public final class AlbumMenuListener implements PopupMenu.OnMenuItemClickListener {

    @Override public final boolean onMenuItemClick(final MenuItem item) {
        SearchActivity searchActivity=this.activity;
        int position=this.position;
        // Fails fast with a NullPointerException before any branch runs if the listener was built
        // without an activity.
        Objects.requireNonNull(searchActivity);
        int itemId=item.getItemId();
        boolean handled=true;
        // item 3 adds to an existing playlist, item 4 opens the new playlist dialog
        if (itemId!=3) {
            if (itemId!=4) {
                switch (itemId) {
                    case R.id.popup_album_add_to_queue: {
                        // The album title and the album's songs go to the queue task. The true
                        // flag is the only difference from play-next.
                        new AddToQueueTask(((AlbumItem) searchActivity.items.get(position)).name,true,
                                DialogUtils.getSongs("ALBUMS",""+((AlbumItem) searchActivity.items.get(position)).id))
                                .execute(new Void[0]);
                        break;
                    }
                    case R.id.popup_album_delete:
                        try {
                            // A failed delete is printed and swallowed, so the method still
                            // returns true for this click.
                            MediaUtils.deleteSongs(searchActivity,DialogUtils.getSongs("ALBUMS",""+((AlbumItem) searchActivity.items.get(position)).id),searchActivity);
                            break;
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }
                    case R.id.popup_album_play_next: {
                        new AddToQueueTask(((AlbumItem) searchActivity.items.get(position)).name,false,
                                DialogUtils.getSongs("ALBUMS",""+((AlbumItem) searchActivity.items.get(position)).id))
                                .execute(new Void[0]);
                        break;
                    }
                    default:
                        // Unknown ids return false, reporting the click as not handled.
                        handled=false;
                        break;
                }
            } else {
                CreatePlaylistDialog dialog=new CreatePlaylistDialog();
                Bundle bundle=new Bundle();
                // The dialog receives the album's song ids as a long array under "PLAYLIST_IDS".
                bundle.putLongArray("PLAYLIST_IDS",
                        MediaUtils.getSongIds(DialogUtils.getSongs("ALBUMS",
                        StringHelper.newBuilder("").append(((AlbumItem) searchActivity.items.get(position)).id).toString())));
                dialog.setArguments(bundle);
                dialog.show(searchActivity.getSupportFragmentManager(),"FRAGMENT_TAG");
            }
        } else {
            // The clicked MenuItem is passed along with the songs, so the target playlist is not
            // resolved in this method.
            MediaUtils.addToPlaylist(searchActivity.context,item,
                    DialogUtils.getSongs("ALBUMS",StringHelper.newBuilder("").append(((AlbumItem) searchActivity.items.get(position)).id).toString()));
        }
        return handled;
    }

    public AlbumMenuListener(final SearchActivity activity,final int position) {
        this.activity=activity;
        this.position=position;
    }

    public final SearchActivity activity;
    public final int position;
}
