/*
 * Fragment that shows the user's playlists. onCreateView inflates the layout, sets up the recycler
 * view with a linear layout manager, applies the default font to the empty-state text and the
 * create button, wires that button to ShowTagDialogClickListener, and attaches a PlaylistAdapter
 * built around this fragment. Each onResume starts a LoadPlaylistsTask for this fragment, so
 * loading runs again every time the fragment comes back to the foreground.
 */
package app.album.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.adapter.PlaylistAdapter;
import app.media.model.GenreItem;
import tasks.LoadPlaylistsTask;
import app.media.util.FontCache;

import com.solvera.video.vidplayerhd.Activity.MainSongActivity;
import com.solvera.video.vidplayerhd.R;
import com.solvera.video.vidplayerhd.Utils.ApplicationClass;
import com.solvera.video.vidplayerhd.Views.FastScroller;

import java.util.ArrayList;

public class PlaylistFragment extends Fragment {

    public static final int DEFAULT_VALUE = 0;

    public View rootView;
    public PlaylistAdapter adapter;
    public Context context;
    public RelativeLayout emptyStateLayout;
    public Button createPlaylistButton;
    public ArrayList<GenreItem> playlists;
    public ApplicationClass app;
    public RecyclerView recyclerView;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        boolean b = context instanceof MainSongActivity;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onCreateView, so the task starts with the views and adapter already
        // in place.
        new LoadPlaylistsTask(PlaylistFragment.this).execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_album_layout, container, false);
        // context is assigned here rather than in onAttach, so it stays null until the view has
        // been created.
        context = getContext();
        setHasOptionsMenu(true);
        // The application object must be an ApplicationClass, and any other Application type fails
        // at this cast.
        app = (ApplicationClass) context.getApplicationContext();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        FastScroller fastScroller = (FastScroller) rootView.findViewById(R.id.fast_scroller);
        TextView textView = (TextView) rootView.findViewById(R.id.empty_text_view);
        createPlaylistButton = (Button) rootView.findViewById(R.id.create_playlist);
        emptyStateLayout = (RelativeLayout) rootView.findViewById(R.id.empty_state);
        createPlaylistButton.setTypeface(FontCache.getTypeface(context,"font_default"));
        textView.setTypeface(FontCache.getTypeface(context,"font_default"));
        createPlaylistButton.setOnClickListener(new ShowTagDialogClickListener(this));
        // The create button is shown from the start, whether or not any playlists exist.
        createPlaylistButton.setVisibility(View.VISIBLE);
        // The adapter is given this fragment rather than a list, and the playlists field is not
        // filled here.
        adapter = new PlaylistAdapter(this);
        recyclerView.setAdapter(adapter);
        return rootView;
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Clearing first removes items already in the menu, so only the playlist menu appears
        // while this fragment prepares it.
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.menu_playlists, menu);
        return;
    }


}
