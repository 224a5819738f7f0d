/*
 * Renders SearchActivity's mixed result list, where each element's class alone decides its row:
 * String headers, Song rows, and AlbumItem, ArtistItem and PlaylistEntry grid cells.
 * getItemViewType, onCreateViewHolder and onBindViewHolder all branch on that class, and every
 * holder extends ItemHolder, whose tap calls open. open either queues songs through the
 * application's helper and starts NowPlayingActivity, or pushes a page built by
 * MediaUtils.withPageArgs onto the activity. Each holder type attaches its own overflow listener.
 */
package app.media.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.album.ui.HostFragment;
import app.album.ui.TrackListFragment;
import app.media.model.AlbumItem;
import app.media.model.ArtistItem;
import app.media.model.PlaylistEntry;
import app.media.model.Song;
import app.media.util.MediaUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solvera.video.vidplayerhd.Activity.NowPlayingActivity;
import com.solvera.video.vidplayerhd.Activity.SearchActivity;
import com.solvera.video.vidplayerhd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The search results: a header row per section ("Songs", "Albums", "Artists", "Genres"), songs
 * as full-width rows, albums, artists and genres as grid cells. A song plays the found songs from
 * it; an album, artist or genre opens its page over the results; the overflow opens the item's
 * menu.
 */
public class ResultsAdapter extends RecyclerView.Adapter {

    /**
     * View type codes returned by getItemViewType; only their being distinct matters.
     */
    private static final int HEADER = 0, ALBUM = 1, SONG = 2, ARTIST = 3, GENRE = 4;

    public SearchActivity activity;
    public List items;

    public ResultsAdapter(SearchActivity activity) {
        this.activity = activity;
        // The activity's list object is shared, not copied, so results the activity puts into it
        // appear here after a notify.
        this.items = activity.items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof String) {
            return HEADER;
        }
        if (item instanceof AlbumItem) {
            return ALBUM;
        }
        if (item instanceof Song) {
            return SONG;
        }
        // Anything that is not a String, AlbumItem, Song or ArtistItem is treated as a genre;
        // onBindViewHolder then casts it to PlaylistEntry.
        return item instanceof ArtistItem ? ARTIST : GENRE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == HEADER) {
            return new SearchHolder(inflater.inflate(R.layout.search_header, parent, false));
        }
        if (viewType == SONG) {
            return new SongHolder(inflater.inflate(R.layout.search_song_item, parent, false));
        }
        View cell = inflater.inflate(R.layout.search_grid_item, parent, false);
        // Albums get ResultHolder; artists and genres share AlbumHolder, told apart by the flag,
        // on the same grid layout.
        return viewType == ALBUM ? new ResultHolder(cell) : new AlbumHolder(cell, viewType == ARTIST);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder made in onCreateViewHolder extends ItemHolder, so the cast holds for all
        // view types.
        ItemHolder row = (ItemHolder) holder;
        Object item = items.get(position);
        if (item instanceof String) {
            row.title.setText((String) item);
        } else if (item instanceof Song) {
            row.title.setText(((Song) item).title);
            row.subtitle.setText(((Song) item).artist);
        } else if (item instanceof AlbumItem) {
            row.title.setText(((AlbumItem) item).name);
            // Album art comes from MediaUtils.getAlbumArtUri by album id, while artists and genres
            // use their stored artUrl.
            ImageLoader.getInstance().displayImage(MediaUtils.getAlbumArtUri(((AlbumItem) item).id).toString(), row.image);
        } else if (item instanceof ArtistItem) {
            row.title.setText(((ArtistItem) item).name);
            // trackCount is both the plural selector and the number formatted in, so 1 picks the
            // singular string and 5 the plural one.
            row.subtitle.setText(activity.getResources().getQuantityString(R.plurals.Nsongs,
                    ((ArtistItem) item).trackCount, ((ArtistItem) item).trackCount));
            ImageLoader.getInstance().displayImage(((ArtistItem) item).artUrl, row.image);
        } else {
            // Reached for genre rows; an item of any other class would fail this cast.
            row.title.setText(((PlaylistEntry) item).name);
            ImageLoader.getInstance().displayImage(((PlaylistEntry) item).artUrl, row.image);
        }
    }

    /**
     * A tap on the item at position: a song plays the found songs from it on the now-playing
     * screen; an album opens its track list, an artist or a genre its page.
     */
    public void open(int position) {
        Object item = items.get(position);
        if (item instanceof Song) {
            // Only the Song results form the queue, in list order: for ["Songs", s1, s2, "Albums",
            // a1] a tap on s2 gives [s1, s2] and start index 1.
            ArrayList<Song> songs = new ArrayList<>();
            for (Object result : items) {
                if (result instanceof Song) {
                    songs.add((Song) result);
                }
            }
            // indexOf matches with equals, which Song as shown does not override, so this finds
            // the tapped object itself.
            activity.app.appHelper.playSongs(songs, songs.indexOf(item));
            activity.startActivity(new Intent(activity, NowPlayingActivity.class));
        } else if (item instanceof AlbumItem) {
            AlbumItem album = (AlbumItem) item;
            openPage(new TrackListFragment(), album.name, "ALBUMS", album.id, null);
        } else if (item instanceof ArtistItem) {
            ArtistItem artist = (ArtistItem) item;
            openPage(new HostFragment(), artist.name, "ARTIST", artist.id, artist.artUrl);
        } else if (item instanceof PlaylistEntry) {
            PlaylistEntry genre = (PlaylistEntry) item;
            openPage(new HostFragment(), genre.name, "GENRES", genre.id, genre.artUrl);
        }
    }

    private void openPage(Fragment page, String title, String fromWhere, long id, String coverPath) {
        activity.addFragment(MediaUtils.withPageArgs(page, title, fromWhere, id, coverPath));
    }

    /**
     * A result row: its title, and where the layout has them its subtitle, picture and overflow.
     * A tap opens the item.
     */
    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Gives subclasses and outside listeners a handle on the enclosing adapter.
         */
        public final ResultsAdapter adapter = ResultsAdapter.this;
        public TextView title, subtitle;
        public ImageView image;
        public View overflow;

        public ItemHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.result_title);
            subtitle = itemView.findViewById(R.id.result_subtitle);
            image = itemView.findViewById(R.id.result_image);
            overflow = itemView.findViewById(R.id.result_overflow);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at click time, so taps after inserts or removals resolve to the
            // current item.
            open(getAdapterPosition());
        }
    }

    /** A section header. */
    public class SearchHolder extends ItemHolder {
        public SearchHolder(View itemView) {
            super(itemView);
            // Replaces the listener set in ItemHolder, so a header tap goes to
            // SearchActionListener instead of open.
            itemView.setOnClickListener(new SearchActionListener(this));
        }
    }

    public class SongHolder extends ItemHolder {
        public SongHolder(View itemView) {
            super(itemView);
            // Song rows keep open on the row itself and put the song menu on the overflow.
            overflow.setOnClickListener(new SongPopupListener(this));
        }
    }

    /** An album cell. */
    public class ResultHolder extends ItemHolder {
        public ResultHolder(View itemView) {
            super(itemView);
            overflow.setOnClickListener(new OverflowMenuClickListener(this));
        }
    }

    /** An artist cell, or a genre cell (which has no menu). */
    public class AlbumHolder extends ItemHolder {
        public AlbumHolder(View itemView, boolean artist) {
            super(itemView);
            if (artist) {
                // Artists get a popup on the overflow; genres hide it with GONE, which also
                // removes its space.
                overflow.setOnClickListener(new AlbumPopupListener(this));
            } else {
                overflow.setVisibility(View.GONE);
            }
        }
    }
}
