/*
 * Click handler that plays the fragment's whole track list from the first track and then opens
 * NowPlayingActivity.
 */
package app.album.ui;

import android.content.Intent;
import android.view.View;

import com.solvera.video.vidplayerhd.Activity.NowPlayingActivity;

public final class PlayAllClickListener2 implements View.OnClickListener {
    public final    TrackListFragment fragment;

    @Override
    public final void onClick(View view) {
        // When the list is empty nothing happens: no playback and no screen change.
        if (fragment.songs.size() != 0) {
            fragment.playerController.playSongs(fragment.songs, 0);
            fragment.startActivity(new Intent(fragment.getActivity(), NowPlayingActivity.class));
        }
    }

    public PlayAllClickListener2(TrackListFragment fragment) {
        this.fragment = fragment;
    }
}
