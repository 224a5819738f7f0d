/*
 * Click handler that asks its TrackListFragment to reload its songs through refreshSongs.
 */
package app.album.ui;

import android.view.View;

public final class RefreshClickListener2 implements View.OnClickListener {
    public final    TrackListFragment fragment;

    @Override
    public final void onClick(View view) {
        fragment.refreshSongs();
    }

    public RefreshClickListener2(TrackListFragment fragment) {
        this.fragment = fragment;
    }
}
