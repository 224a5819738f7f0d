/*
 * Takes each song list emitted by an Rx stream and copies it into the owning SongListFragment's
 * list, then into its adapter's list, and redraws. Completion and errors are ignored, so a failed
 * load leaves the previous songs showing.
 */
package app.album.ui;

import app.media.adapter.SongListAdapter;
import app.media.model.Song;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;

public class PlaylistLoadObserver extends DisposableObserver {
    public final SongListFragment owner;

    public PlaylistLoadObserver(SongListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(Object newSongs) {
        // Each emission must be an ArrayList, or the cast throws.
        ArrayList<Song> songs1 = (ArrayList<Song>) newSongs;
        // Clearing before adding makes each emission replace the list rather than append to it.
        owner.songs.clear();
        owner.songs.addAll(songs1);
        SongListAdapter adapter = owner.adapter;
        ArrayList<Song> songs = owner.songs;
        adapter.songs.clear();
        adapter.songs.addAll(songs);
        // notify the adapter's observers that the data changed
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable e) {

    }
}
