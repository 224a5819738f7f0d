package app.album.ui;

import android.view.View;

/**
 * Listener created around a MomentsFragment.CopyTask; it keeps no reference to it.
 */
public class PlaylistClickListener implements View.OnClickListener {

    public PlaylistClickListener(MomentsFragment.CopyTask copyTask) {
    }

    @Override
    public void onClick(View v) {
    }
}
