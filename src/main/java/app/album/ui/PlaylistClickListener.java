package app.album.ui;

import android.view.View;

/**
 * Listener created around a VideoFragment.CopyTask; it keeps no reference to it.
 */
public class PlaylistClickListener implements View.OnClickListener {

    public PlaylistClickListener(VideoFragment.CopyTask copyTask) {
    }

    @Override
    public void onClick(View v) {
    }
}
