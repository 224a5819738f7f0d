/*
 * Acts on the popup menu for one search result row, treated as an artist. Play next and add to
 * queue start an AddToQueueTask with the row's artist name and songs. Delete removes the songs
 * found by the row's artist id. The new-playlist and add-to-playlist items gather songs and hand
 * them to a playlist dialog or helper. Unknown items return false.
 */
package app.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.solvera.video.vidplayerhd.Activity.SearchActivity;
import com.solvera.video.vidplayerhd.R;

import app.common.DialogUtils;
import app.dialog.CreatePlaylistDialog;
import app.media.model.ArtistItem;
import app.media.util.MediaUtils;
import tasks.AddToQueueTask;

public final class SearchPopupMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final SearchActivity activity;
    public final int position;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Each handled item keeps true, which tells the menu the click was consumed.
        boolean returnVal = true;

        switch (item.getItemId()) {
            // Both queue items build the same AddToQueueTask with the artist's songs; the flag is
            // false here and true for add to queue.
            case R.id.popup_album_play_next:
                // The cast requires the row at position to be an ArtistItem, and any other type
                // there throws ClassCastException.
                AddToQueueTask task = new AddToQueueTask(((ArtistItem) activity.items.get(position)).name,
                        false,
                        DialogUtils.getSongs("ARTIST", activity.lastSearchTime + ""));

                task.execute();
                break;
            case R.id.popup_album_add_to_queue:
                new AddToQueueTask(((ArtistItem) activity.items.get(position)).name,
                        true,
                        DialogUtils.getSongs("ARTIST", activity.lastSearchTime + "")).execute();
                break;
            case R.id.popup_album_delete:
                // A failed delete is only printed, and the click still counts as handled.
                try {
                    MediaUtils.deleteSongs(activity,
                            DialogUtils.getSongs("ARTIST", "" + ((ArtistItem) activity.items.get(position)).id),
                            activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Items 4 and 3 are matched by plain id and use lastSearchTime, not the row at position.
            case 4:
                CreatePlaylistDialog dFragment = new CreatePlaylistDialog();
                Bundle args = new Bundle();
                // The song ids go to the dialog as a long array under "PLAYLIST_IDS".
                args.putLongArray("PLAYLIST_IDS", MediaUtils.getSongIds(DialogUtils.getSongs("ARTIST", activity.lastSearchTime + "")));
                dFragment.setArguments(args);
                dFragment.show(activity.getSupportFragmentManager(), "FRAGMENT_TAG");
                break;
            case 3:
                // The clicked MenuItem itself is passed along with the songs.
                MediaUtils.addToPlaylist(activity.context, item, DialogUtils.getSongs("ARTIST", activity.lastSearchTime + ""));
                break;
            default:
                returnVal = false;
        }

        return returnVal;
    }

    public SearchPopupMenuListener(SearchActivity searchActivity, int position) {
        activity = searchActivity;
        this.position = position;
    }
}
