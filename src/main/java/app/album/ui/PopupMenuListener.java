/*
 * Handles the playing-queue popup for the song at the fragment's selectedPosition in
 * NowPlayingActivity.songs. "Go to this album" opens a TrackListFragment for that song's album,
 * and "go to this artist" opens a HostFragment for its artist. Each is set up through a Bundle of
 * header titles, FROM_WHERE and SELECTION_VALUE, then passed to the activity's openFragment. Any
 * other item does nothing.
 */
package app.album.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import app.media.util.MediaUtils;
import com.solvera.video.vidplayerhd.Activity.NowPlayingActivity;
import com.solvera.video.vidplayerhd.R;

public final class PopupMenuListener
        implements android.widget.PopupMenu.OnMenuItemClickListener
{

    public final PlayingQueueFragment fragment;

    public PopupMenuListener(PlayingQueueFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item)
    {
        PlayingQueueFragment host = fragment;
        // One bundle is filled by whichever case runs.
        Bundle bundle = new Bundle();
        Fragment startFragment;
        Fragment nextFragment;
        // The cast throws ClassCastException unless host.getActivity() returns a NowPlayingActivity.
        NowPlayingActivity nowPlayingActivity = (NowPlayingActivity)host.getActivity();
        switch(item.getItemId()) {
            // The album is the title and the artist the subtitle; SELECTION_VALUE carries albumId,
            // with FROM_WHERE set to "ALBUMS".
            case R.id.go_to_this_album:
                nextFragment = new TrackListFragment();
                // selectedPosition must index songs, or get throws before any fragment opens.
                bundle.putString("HEADER_TITLE", ((NowPlayingActivity) host.getActivity()).songs.get(host.selectedPosition).album);
                bundle.putString("HEADER_SUB_TITLE", ((NowPlayingActivity) host.getActivity()).songs.get(host.selectedPosition).artist);
                bundle.putString("FROM_WHERE", "ALBUMS");
                bundle.putLong("SELECTION_VALUE", ((NowPlayingActivity) host.getActivity()).songs.get(host.selectedPosition).albumId);
                nextFragment.setArguments(bundle);

                ((NowPlayingActivity) host.getActivity()).openFragment(nextFragment);
                break;
            // The headers are reversed here: the artist is the title and the album the subtitle.
            // artistId is the selection value, and COVER_PATH is the album's art URI as a string.
            case R.id.go_to_this_artist:
                startFragment = new HostFragment();
                bundle.putString("HEADER_TITLE", ((NowPlayingActivity) host.getActivity()).songs.get(host.selectedPosition).artist);
                bundle.putString("HEADER_SUB_TITLE", ((NowPlayingActivity) host.getActivity()).songs.get(host.selectedPosition).album);
                bundle.putString("FROM_WHERE", "ARTIST");
                bundle.putLong("SELECTION_VALUE", ((NowPlayingActivity) host.getActivity()).songs.get(host.selectedPosition).artistId);
                bundle.putString("COVER_PATH", MediaUtils.getAlbumArtUri(((NowPlayingActivity) host.getActivity()).songs.get(host.selectedPosition).albumId).toString());
                startFragment.setArguments(bundle);

                ((NowPlayingActivity) host.getActivity()).openFragment(startFragment);
                break;
        }
        // Returns false for every item, including the ones handled above.
        return false;
    }

}
