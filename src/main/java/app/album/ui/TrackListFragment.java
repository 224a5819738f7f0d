/*
 * Builds a page of one list's songs. onCreateView reads the arguments, hands this fragment to the
 * header listeners, and binds SubBrowserAdapter to songs. refreshSongs refills songs in place from
 * DialogUtils.getSongs after a tap on refresh, a Refreshable.refresh from a delete, or a
 * successful tag edit. onItemClick opens the song popup and passes this fragment, songs and the
 * tapped position to SongMenuItemClickListener.
 */
package app.album.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.DialogUtils;
import app.media.adapter.SubBrowserAdapter;
import app.media.model.Song;
import app.media.util.MediaUtils;
import app.player.control.PlayerController;
import app.ui.swipe.ItemClickListener;
import app.ui.swipe.Refreshable;

import com.solvera.video.vidplayerhd.R;
import com.solvera.video.vidplayerhd.Utils.ApplicationClass;

import java.util.ArrayList;

/**
 * The songs of one album, genre or playlist, shown over the screen that opened it. The arguments
 * are HEADER_TITLE (the album or list name), HEADER_SUB_TITLE, FROM_WHERE (as DialogUtils.getSongs
 * takes it) and SELECTION_VALUE (the id). A row plays the list from there, its overflow opens the
 * song menu; close() slides the page away and removes it.
 */
public class TrackListFragment extends Fragment implements ItemClickListener, Refreshable {

    public static final int INITIAL_TRACK_POSITION = 0;
    /**
     * This one list is shared with the adapter and with each SongMenuItemClickListener, so
     * refreshSongs refills it rather than replacing it.
     */
    public ArrayList<Song> songs = new ArrayList<>();
    public String albumName;
    public Context context;
    public PlayerController playerController;
    public View slidingView;
    public boolean isAnimating;
    public SubBrowserAdapter adapter;
    public String fromWhere;
    public String selectionValue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        slidingView = inflater.inflate(R.layout.fragment_track_list, container, false);
        context = getContext();
        // The player controller is the application's appHelper.
        playerController = ((ApplicationClass) context.getApplicationContext()).appHelper;
        albumName = getArguments().getString("HEADER_TITLE");
        fromWhere = getArguments().getString("FROM_WHERE");
        // The id is kept as decimal text for DialogUtils.getSongs; a missing SELECTION_VALUE
        // becomes "0".
        selectionValue = "" + getArguments().getLong("SELECTION_VALUE");
        ((TextView) slidingView.findViewById(R.id.header_title)).setText(albumName);
        ((TextView) slidingView.findViewById(R.id.header_sub_title)).setText(getArguments().getString("HEADER_SUB_TITLE"));
        slidingView.findViewById(R.id.play_all).setOnClickListener(new PlayAllClickListener2(this));
        slidingView.findViewById(R.id.header_menu).setOnClickListener(new SubListMenuClickListener(this));
        slidingView.findViewById(R.id.header_refresh).setOnClickListener(new RefreshClickListener2(this));
        // Taps on the page stay on it rather than reaching the screen below
        slidingView.setOnClickListener(ClickInterceptor.INSTANCE);
        RecyclerView recyclerView = slidingView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SubBrowserAdapter(context, songs, this);
        recyclerView.setAdapter(adapter);
        // refreshSongs notifies the adapter, so it must run after the adapter is created.
        refreshSongs();
        return slidingView;
    }

    /**
     * Loads the songs again, after a delete or a tap on refresh.
     */
    public void refreshSongs() {
        songs.clear();
        // Clearing and refilling keeps the same list object that the adapter and menu listeners
        // hold.
        songs.addAll(DialogUtils.getSongs(fromWhere, selectionValue));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void refresh() {
        refreshSongs();
    }

    /**
     * The tag editor's result (request 3565) shows the edited tags, as on the songs tab.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, and a cancelled edit, leave the list as it is.
        if (requestCode == 3565 && resultCode == Activity.RESULT_OK) {
            refreshSongs();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        PopupMenu menu = new PopupMenu(getActivity(), view);
        // The playlist submenu is added with id 1 and order 1 before popup_song's items are
        // inflated into the same menu.
        MediaUtils.fillPlaylistMenu(context, menu.getMenu().addSubMenu(0, 1, 1, R.string.add_to_playlist), 0);
        menu.setOnMenuItemClickListener(new SongMenuItemClickListener(this, songs, position));
        menu.inflate(R.menu.popup_song);
        menu.show();
    }

    /**
     * Slides the page out to the right; RemoveFragmentAnimationListener then removes it.
     */
    public void close() {
        if (isAnimating) {
            return;
        }
        // Slides the page from 0 to one full width of itself to the right over 300 ms, with Y
        // fixed.
        Animation slideOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        slideOut.setDuration(300);
        slideOut.setAnimationListener(new RemoveFragmentAnimationListener(this));
        slidingView.startAnimation(slideOut);
    }
}
