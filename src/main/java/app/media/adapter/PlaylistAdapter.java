/*
 * Binds GenreItem rows on the playlists tab and turns taps into page pushes or dialogs on
 * PlaylistFragment's activity. Each bind wires two fresh listeners that capture the row's item:
 * the row opens a TrackListFragment for "PLAYLIST" with the item's id, and the overflow branches
 * on the sign of the id. Negative ids are fixed lists handled by dialogs; non-negative ids are
 * stored playlists, deleted through DeletePlaylistClickListener once confirmed.
 */
package app.media.adapter;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.album.ui.CloseDialogClickListener;
import app.album.ui.DeletePlaylistClickListener;
import app.album.ui.PlaylistFragment;
import app.album.ui.TrackListFragment;
import app.dialog.ClearRecentlyPlayedDialog;
import app.dialog.ClearTopTracksDialog;
import app.dialog.RecentlyAddedDialog;
import app.media.model.GenreItem;
import app.media.util.MediaUtils;
import app.util.StringHelper;

import com.solvera.video.vidplayerhd.Activity.MainSongActivity;
import com.solvera.video.vidplayerhd.R;

import java.util.ArrayList;

/**
 * The playlists tab's rows: the four built-in lists (ids -1 to -4), then the stored playlists. A
 * tap opens the list's songs; a stored playlist's overflow asks before deleting it, the recently
 * added, top played and recently played rows' overflow opens their dialog.
 */
public class PlaylistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final PlaylistFragment fragment;
    public ArrayList<GenreItem> playlists = new ArrayList<>();

    public PlaylistAdapter(PlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous holder is enough since every view is looked up again on each bind.
        return new RecyclerView.ViewHolder(StringHelper.inflate(parent, R.layout.list_view_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final GenreItem playlist = playlists.get(position);
        ((TextView) holder.itemView.findViewById(R.id.listViewTitleText)).setText(playlist.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainSongActivity) fragment.getActivity()).addFragment(
                        MediaUtils.withPageArgs(new TrackListFragment(), playlist.name, "PLAYLIST", playlist.id, null));
            }
        });
        View overflow = holder.itemView.findViewById(R.id.listViewOverflow);
        // INVISIBLE rather than GONE keeps the row's layout unchanged for id -2, which gets no
        // usable overflow.
        overflow.setVisibility(playlist.id == -2 ? View.INVISIBLE : View.VISIBLE);
        overflow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Chooses by id: -1 opens RecentlyAddedDialog, -3 ClearTopTracksDialog, and any
                // other negative id (-4, since -2 has no visible button)
                // ClearRecentlyPlayedDialog.
                if (playlist.id < 0) {
                    (playlist.id == -1 ? new RecentlyAddedDialog() : playlist.id == -3 ? new ClearTopTracksDialog()
                            : new ClearRecentlyPlayedDialog()).show(fragment.requireActivity().getSupportFragmentManager(), "FRAGMENT_TAG");
                    return;
                }
                // The adapter position is read when the overflow is tapped, not at bind time, so
                // it reflects rows moved since the bind.
                new AlertDialog.Builder(fragment.getActivity())
                        .setTitle(R.string.delete_playlist)
                        .setMessage(playlist.name)
                        .setPositiveButton(R.string.delete, new DeletePlaylistClickListener(fragment, holder.getAdapterPosition()))
                        .setNegativeButton(R.string.cancel, CloseDialogClickListener.instance)
                        .show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return playlists.size();
    }
}
