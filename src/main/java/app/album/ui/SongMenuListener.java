/*
 * Handles the popup menu for a single song in BrowserFragment, and every action reads
 * fragment.songs.get(position) at click time. The position must still be a valid index into that
 * list when an item is clicked, or the get throws.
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

public final class SongMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final BrowserFragment fragment;
    public final int position;

    public SongMenuListener(BrowserFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        BrowserFragment fragment = this.fragment;
        int position = this.position;
        int itemId = menuItem.getItemId();
        // Only ids 3 and 4 return true. Every id that reaches the switch, whether it is handled or
        // not, ends with z set to false.
        boolean z = true;
        if (itemId == 3) {
            // The target playlist id comes from the clicked item's intent under "playlist", and is
            // 0 when that extra is absent. The song goes in as a one-element id array.
            MediaUtils.addToPlaylist(fragment.getContext(), new long[]{fragment.songs.get(position).id}, menuItem.getIntent().getLongExtra("playlist", 0));
        } else if (itemId != 4) {
            switch (itemId) {
                case R.id.popup_song_play_next:
                    // The song title labels the queue task. The flag is false for play next and
                    // true for add to queue.
                    new AddToQueueTask(fragment.songs.get(position).title, false, fragment.songs.get(position)).execute(new Void[0]);
                    break;
                case R.id.popup_song_use_as_phone_ringtone:
                    // The cast requires the host activity to be an AppCompatActivity; any other
                    // activity throws ClassCastException.
                    MediaUtils.setAsRingtone((androidx.appcompat.app.AppCompatActivity) fragment.getActivity(), fragment.songs.get(position).id);
                    break;
                case R.id.popup_song_delete:
                    ArrayList arrayList = new ArrayList();
                    // deleteSongs takes a list, so the song is wrapped in a one-element list.
                    arrayList.add(fragment.songs.get(position));
                    // The one-song list is passed together with the fragment's refreshable,
                    // whereas both album menus pass the fragment itself here.
                    MediaUtils.deleteSongs(fragment, arrayList, fragment.refreshable);
                    break;
                case R.id.popup_song_share:
                    MediaUtils.shareSong(fragment.getActivity(), fragment.songs.get(position).path);
                    break;
                case R.id.popup_song_addto_queue:
                    new AddToQueueTask(fragment.songs.get(position).title, true, fragment.songs.get(position)).execute(new Void[0]);
                    break;
                case R.id.popup_song_add_to_favs:
                    fragment.app.getHelper().addToFavorites(fragment.songs.get(position));
                    break;
                default:
                    break;
            }
            z = false;
        } else {
            CreatePlaylistDialog createPlaylistDialog = new CreatePlaylistDialog();
            Bundle bundle = new Bundle();
            // The new-playlist dialog gets only this song's id.
            bundle.putLongArray("PLAYLIST_IDS", new long[]{fragment.songs.get(position).id});
            createPlaylistDialog.setArguments(bundle);
            createPlaylistDialog.show(fragment.requireActivity().getSupportFragmentManager(), "FRAGMENT_TAG");
        }
        return z;
    }
}
