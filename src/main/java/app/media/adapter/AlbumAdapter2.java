/*
 * Binds the album grid's RecyclerView cells to AlbumItem entries and routes taps to AlbumFragment.
 * setItems replaces the backing list and redraws every cell; each bind loads the cover from the
 * item's artUrl as a file URI. A tap first queries the album's songs and records the tapped
 * position on the fragment, then either shows the popup menu built around those songs or calls
 * fragment.removeAlbumIfEmpty with them, pushing a TrackListFragment for "ALBUMS" only when that
 * returns false. getLabel gives the fast-scroll letter.
 */
package app.media.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.album.ui.AlbumFragment;
import app.album.ui.AlbumMenuListener;
import app.album.ui.TrackListFragment;
import app.common.DialogUtils;
import app.media.model.AlbumItem;
import app.media.model.Song;
import app.media.util.MediaUtils;
import app.ui.swipe.TextProvider;
import app.util.StringHelper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solvera.video.vidplayerhd.Activity.MainSongActivity;
import com.solvera.video.vidplayerhd.R;

import java.util.ArrayList;

/**
 * The album grid's cells: cover and name. A tap opens the album's songs, or drops an album that
 * has none left; the overflow opens the album menu.
 */
public class AlbumAdapter2 extends RecyclerView.Adapter<AlbumAdapter2.ViewHolder> implements TextProvider {

    public final AlbumFragment fragment;
    /**
     * The list is held by reference, not copied, so changes made to it elsewhere show after the
     * next notify.
     */
    public ArrayList<AlbumItem> albums = new ArrayList<>();

    public AlbumAdapter2(AlbumFragment fragment) {
        this.fragment = fragment;
    }

    public void setItems(ArrayList<AlbumItem> albums) {
        this.albums = albums;
        notifyDataSetChanged();
    }

    @Override
    public String getLabel(int position) {
        try {
            // First character of the album name; a null or empty name throws and falls to "-".
            return String.valueOf(albums.get(position).name.charAt(0));
        } catch (Exception e) {
            return "-";
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(StringHelper.inflate(parent, R.layout.album_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.title.setText(albums.get(position).name);
        // The placeholder is set before the load so a recycled cell does not keep showing the
        // previous album's cover while the new one loads.
        holder.imageView.setImageResource(R.drawable.placeholder);
        ImageLoader.getInstance().displayImage("file://" + albums.get(position).artUrl, holder.imageView,
                new ImageLoadPaddingListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imageView;
        public TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.album_art);
            title = itemView.findViewById(R.id.album_title);
            itemView.findViewById(R.id.listViewOverflow).setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            AlbumItem album = albums.get(position);
            // The songs are queried on every tap, for both the overflow and the cell, so the menu
            // and the emptiness check see the album's current contents.
            ArrayList<Song> tracks = DialogUtils.getSongs("ALBUMS", "" + album.id);
            // Set on the fragment before either branch runs, so it already holds this cell's
            // position when the menu or the emptiness check acts.
            fragment.selectedPosition = position;
            if (view.getId() == R.id.listViewOverflow) {
                PopupMenu menu = new PopupMenu(fragment.getActivity(), view);
                // The "add to playlist" submenu is added with group 0, id 1 and order 1 and filled
                // by MediaUtils before the menu resource is inflated into the same menu.
                MediaUtils.fillPlaylistMenu(fragment.getActivity(), menu.getMenu().addSubMenu(0, 1, 1, R.string.add_to_playlist), 0);
                menu.setOnMenuItemClickListener(new AlbumMenuListener(fragment, position, tracks));
                menu.inflate(R.menu.popup_album);
                menu.show();
            } else if (!fragment.removeAlbumIfEmpty(tracks, position)) {
                ((MainSongActivity) fragment.getActivity()).addFragment(
                        MediaUtils.withPageArgs(new TrackListFragment(), album.name, "ALBUMS", album.id, null));
            }
        }
    }
}
