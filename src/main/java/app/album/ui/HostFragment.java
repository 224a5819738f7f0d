/*
 * Builds an artist or genre page. onCreateView reads the arguments, hands this fragment to each
 * header listener, and calls refresh. refresh groups the songs from DialogUtils.getSongs into
 * AlbumInfo entries in pages, keyed by album title. AlbumsAdapter draws pages, and each row's
 * overflow collects that album's songs again for its menu. close() runs a slide-out, and
 * isAnimating makes any later call return at once.
 */
package app.album.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.DialogUtils;
import app.media.model.AlbumInfo;
import app.media.model.Song;
import app.media.util.MediaUtils;
import app.ui.swipe.Refreshable;
import app.util.StringHelper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solvera.video.vidplayerhd.R;
import com.solvera.video.vidplayerhd.Utils.ApplicationClass;

import java.util.ArrayList;
import java.util.List;

/**
 * An artist's or a genre's page, shown over the screen that opened it: its cover, its albums
 * (pages), play all, a menu for all its songs, a menu per album, search and refresh. The arguments
 * are HEADER_TITLE (the name), HEADER_SUB_TITLE, FROM_WHERE ("ARTIST" or "GENRES"),
 * SELECTION_VALUE (the id) and COVER_PATH (an image URI).
 */
public class HostFragment extends Fragment implements Refreshable {

    public static final int DEFAULT_MODE = 0;
    public String fromWhere;
    public String selectionValue;
    public ApplicationClass application;
    public Activity activity;
    public String query;
    /**
     * Holds one entry per distinct album title, in the order each title first appears in the song
     * list.
     */
    public List<AlbumInfo> pages = new ArrayList<>();
    /**
     * This is the position of the album whose menu was opened most recently.
     */
    public int currentPage;
    public RecyclerView recyclerView;
    public View rootView;
    public boolean isAnimating;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_host, container, false);
        activity = getActivity();
        application = (ApplicationClass) activity.getApplicationContext();
        fromWhere = getArguments().getString("FROM_WHERE");
        // The id is kept as decimal text for DialogUtils.getSongs; a missing SELECTION_VALUE reads
        // as 0 and becomes "0".
        selectionValue = "" + getArguments().getLong("SELECTION_VALUE");
        query = getArguments().getString("HEADER_TITLE");
        ((TextView) rootView.findViewById(R.id.header_title)).setText(query);
        ((TextView) rootView.findViewById(R.id.header_sub_title)).setText(getArguments().getString("HEADER_SUB_TITLE"));
        ImageLoader.getInstance().displayImage(getArguments().getString("COVER_PATH"), (ImageView) rootView.findViewById(R.id.header_cover));
        rootView.findViewById(R.id.play_all).setOnClickListener(new PlayAllClickListener(this));
        rootView.findViewById(R.id.header_menu).setOnClickListener(new AddToPlaylistClickListener(this));
        rootView.findViewById(R.id.header_search).setOnClickListener(new SearchClickListener(this));
        rootView.findViewById(R.id.header_refresh).setOnClickListener(new RefreshClickListener(this));
        // Taps on the page stay on it rather than reaching the screen below
        rootView.setOnClickListener(AdClickListener.INSTANCE);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Drags on the header scroll the albums too
        rootView.findViewById(R.id.header_cover).setOnTouchListener(new TouchDispatchListener(this));
        recyclerView.setAdapter(new AlbumsAdapter());
        // refresh calls notifyDataSetChanged on the list's adapter, so it must run after
        // setAdapter.
        refresh();
        return rootView;
    }

    /**
     * Lists the albums again from the songs there are now.
     */
    @Override
    public void refresh() {
        pages.clear();
        // Example: songs on albums A, B, A give pages A with 2 songs and B with 1. Each new page
        // takes the artist of its first song and starts counting at 1.
        for (Song song : DialogUtils.getSongs(fromWhere, selectionValue)) {
            AlbumInfo album = page(song.album);
            if (album == null) {
                pages.add(new AlbumInfo(song.album, song.artist, null, 1, 0));
            } else {
                album.songCount++;
            }
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * This is a linear scan by title, so refresh makes up to n·k comparisons for n songs and k
     * albums.
     */
    private AlbumInfo page(String title) {
        for (AlbumInfo album : pages) {
            if (album.title.equals(title)) {
                return album;
            }
        }
        return null;
    }

    /**
     * Slides the page out to the right and removes it.
     */
    public void close() {
        if (isAnimating) {
            return;
        }
        isAnimating = true;
        // Moves from 0 to 1 of the view's own width on X and keeps Y fixed, so the page slides
        // fully off to the right in 300 ms.
        Animation slideOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        slideOut.setDuration(300);
        slideOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view is hidden first because an animation without fillAfter snaps the view
                // back when it ends. Hiding it keeps the page from reappearing before the removal.
                rootView.setVisibility(View.INVISIBLE);
                getActivity().getFragmentManager().beginTransaction().remove(HostFragment.this).commit();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        rootView.startAnimation(slideOut);
    }

    /**
     * One row per album; its menu acts on this page's songs of that album.
     */
    public class AlbumsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(StringHelper.inflate(parent, R.layout.list_view_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ((TextView) holder.itemView.findViewById(R.id.listViewTitleText)).setText(pages.get(position).title);
            ((TextView) holder.itemView.findViewById(R.id.listViewSubText)).setText(
                    MediaUtils.getQuantityString(activity, R.plurals.Nsongs, pages.get(position).songCount));
            holder.itemView.findViewById(R.id.listViewOverflow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the value captured when this row was bound.
                    currentPage = position;
                    ArrayList<Song> albumSongs = new ArrayList<>();
                    // The songs are fetched again when the menu opens rather than taken from
                    // refresh. They are filtered by the same album title that refresh groups by,
                    // so the menu acts on the songs there are now.
                    for (Song song : DialogUtils.getSongs(fromWhere, selectionValue)) {
                        if (song.album.equals(pages.get(position).title)) {
                            albumSongs.add(song);
                        }
                    }
                    PopupMenu menu = new PopupMenu(activity, view);
                    // The playlist submenu uses group 0, id 1 and order 1; fillPlaylistMenu fills
                    // its entries.
                    MediaUtils.fillPlaylistMenu(activity, menu.getMenu().addSubMenu(0, 1, 1, R.string.add_to_playlist), 0);
                    // AlbumMenuListener2 is given this fragment and the album's songs.
                    menu.setOnMenuItemClickListener(new AlbumMenuListener2(HostFragment.this, albumSongs));
                    menu.inflate(R.menu.popup_album);
                    menu.show();
                }
            });
        }

        @Override
        public int getItemCount() {
            return pages.size();
        }
    }
}
