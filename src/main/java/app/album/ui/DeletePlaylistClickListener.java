/*
 * Confirms a playlist deletion. On click it builds the MediaStore playlist URI from the id at
 * playlistPosition in the fragment's playlists, then deletes that playlist through the content
 * resolver. It then reloads the fragment via onResume, shows a short toast and dismisses the
 * dialog.
 */
package app.album.ui;

import android.content.ContentUris;
import android.content.DialogInterface;
import android.net.Uri;
import android.provider.MediaStore;

public final class DeletePlaylistClickListener implements DialogInterface.OnClickListener
{

    public final PlaylistFragment fragment;
    public final int playlistPosition;

    public DeletePlaylistClickListener(PlaylistFragment fragment, int playlistPosition)
    {
        this.fragment = fragment;
        this.playlistPosition = playlistPosition;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        PlaylistFragment host = fragment;
        int position = playlistPosition;
        // The position is fixed when the listener is built, so it must still index the same
        // playlist at click time; an out-of-range position throws.
        Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, host.playlists.get(position).id);
        host.context.getContentResolver().delete(uri, null, null);
        host.onResume();
        // A duration of 0 is Toast.LENGTH_SHORT.
        android.widget.Toast.makeText(host.getActivity(), com.solvera.video.vidplayerhd.R.string.playlist_deleted, 0).show();
        dialog.dismiss();
    }
}
