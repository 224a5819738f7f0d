/*
 * On click, shows a new CreatePlaylistDialog with the tag FRAGMENT_TAG, using the support fragment
 * manager of the fragment's activity.
 */
package app.album.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.dialog.CreatePlaylistDialog;

public final class ShowTagDialogClickListener implements View.OnClickListener
{

    public final PlaylistFragment fragment;

    public ShowTagDialogClickListener(PlaylistFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v)
    {
        Fragment host = fragment;
        CreatePlaylistDialog playlistDialog =
                new CreatePlaylistDialog();
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        playlistDialog.show(host.requireActivity().getSupportFragmentManager(), "FRAGMENT_TAG");
    }
}
