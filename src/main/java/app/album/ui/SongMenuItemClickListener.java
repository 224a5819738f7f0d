/*
 * Handles the item chosen from one song's popup menu. Ids 3 and 4 come from the playlist submenu
 * that MediaUtils.fillPlaylistMenu fills, and the other ids come from popup_song resources. The
 * song is read from songs at position when an item is clicked, not when the menu opened. Playlist
 * items return true, and all other items break out of the switch and return false.
 */
package app.album.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;

import app.dialog.CreatePlaylistDialog;
import app.media.model.Song;
import app.media.util.MediaUtils;
import app.ui.swipe.Refreshable;
import tasks.AddToQueueTask;

import com.solvera.video.vidplayerhd.Activity.Id3TagEditorActivity;
import com.solvera.video.vidplayerhd.R;
import com.solvera.video.vidplayerhd.Utils.ApplicationClass;

import java.util.ArrayList;

/**
 * The song menu of the songs tab and of a track list page, for the song at position in songs: the
 * items of the folder browser's song menu, plus tag editing, whose result (request 3565) reloads
 * the songs tab or the page. The fragment is also the Refreshable a delete reloads.
 */
public final class SongMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final Fragment fragment;
    public final ArrayList<Song> songs;
    public final int position;

    public SongMenuItemClickListener(Fragment fragment, ArrayList<Song> songs, int position) {
        this.fragment = fragment;
        this.songs = songs;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // The index is resolved at click time, so it refers to whatever is at position in the list
        // at that moment.
        Song song = songs.get(position);
        switch (menuItem.getItemId()) {
            case 3:
                // The target playlist id comes from the menu item's intent extra "playlist", which
                // defaults to 0.
                MediaUtils.addToPlaylist(fragment.getContext(), new long[]{song.id}, menuItem.getIntent().getLongExtra("playlist", 0));
                return true;
            case 4:
                CreatePlaylistDialog createPlaylistDialog = new CreatePlaylistDialog();
                Bundle bundle = new Bundle();
                // CreatePlaylistDialog receives the single song id as a one-element array under
                // "PLAYLIST_IDS".
                bundle.putLongArray("PLAYLIST_IDS", new long[]{song.id});
                createPlaylistDialog.setArguments(bundle);
                createPlaylistDialog.show(fragment.requireActivity().getSupportFragmentManager(), "FRAGMENT_TAG");
                return true;
            case R.id.popup_song_play_next:
                // The second argument is false here for play next and true below for add to queue.
                new AddToQueueTask(song.title, false, song).execute();
                break;
            case R.id.popup_song_addto_queue:
                new AddToQueueTask(song.title, true, song).execute();
                break;
            case R.id.popup_song_add_to_favs:
                ((ApplicationClass) fragment.getContext().getApplicationContext()).getHelper().addToFavorites(song);
                break;
            case R.id.popup_song_share:
                MediaUtils.shareSong(fragment.getActivity(), song.path);
                break;
            case R.id.popup_song_use_as_phone_ringtone:
                MediaUtils.setAsRingtone(fragment.requireActivity(), song.id);
                break;
            case R.id.popup_song_delete:
                ArrayList<Song> list = new ArrayList<>();
                list.add(song);
                // The cast requires the fragment to implement Refreshable; a fragment that does
                // not would throw ClassCastException here.
                MediaUtils.deleteSongs(fragment, list, (Refreshable) fragment);
                break;
            case R.id.popup_edit_songs_tags:
                Intent intent = new Intent(fragment.getActivity(), Id3TagEditorActivity.class);
                intent.putExtra("SONG_PATH", song.path);
                intent.putExtra("ALBUM_ID", song.albumId);
                // The activity is started from the fragment, so the result comes back to the
                // fragment's onActivityResult, as TrackListFragment handles it.
                fragment.startActivityForResult(intent, 3565);
                break;
            default:
                break;
        }
        return false;
    }
}
