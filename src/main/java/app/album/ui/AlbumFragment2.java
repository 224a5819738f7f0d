/*
 * Shows the video album folders in a RecyclerView and lets the user change their sort order and
 * switch between grid and list layout. Loading runs in AlbumLoadTask: its background step refills
 * the shared GalleryStore lists through FileUtils, and its main-thread step calls
 * setupRecyclerView. setupRecyclerView reads the viewTypeVideo preference, picks the layout
 * manager and installs a new AlbumAdapter in the static adapter field. The sort popup and the
 * view-type button both write a preference first and then call setupRecyclerView, so the new
 * adapter is built after the setting is stored.
 */
package app.album.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.media.adapter.AlbumAdapter;
import app.media.util.DateUtils;
import app.media.util.FileUtils;
import app.media.util.GalleryStore;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.solvera.video.vidplayerhd.R;
import com.solvera.video.vidplayerhd.Widget.CustomLinearlayoutManager;

/**
 * Album list screen. The list is reloaded on pull-to-refresh and whenever onResume runs. The sort order
 * and view type are kept in shared preferences.
 */
public class AlbumFragment2 extends Fragment {

    /**
     * Static, so every instance of this fragment shares it. Each setupRecyclerView call replaces
     * it, and the sort cases notify the current one before that happens.
     */
    public static AlbumAdapter adapter;
    public ImageView viewTypeButton;
    public RecyclerView recyclerView;
    public TextView sortLabel;
    public DotProgressBar progressBar;
    public SwipeRefreshLayout swipeRefresh;

    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.superfragment_album2, container, false);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.gvAlbum);
        this.recyclerView.setNestedScrollingEnabled(true);
        LinearLayout llSort = (LinearLayout) view.findViewById(R.id.llSort);
        this.viewTypeButton = (ImageView) view.findViewById(R.id.ivViewtype);
        progressBar = view.findViewById(R.id.progress);
        // Stays visible until the first AlbumLoadTask finishes; its onPostExecute hides it.
        progressBar.setVisibility(View.VISIBLE);
        swipeRefresh = view.findViewById(R.id.swipeAlbum);
        swipeRefresh.setEnabled(true);
        // A pull starts a new AlbumLoadTask, and only that task's onPostExecute stops the spinner,
        // so the refresh indicator stays on until the reload completes.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                AlbumLoadTask ll=new AlbumLoadTask();
                ll.execute();
            }
        });
        // The folders are loaded by the AlbumLoadTask that onResume starts, off the main thread; it
        // rebuilds the list and clears the progress bar when done.
        setupRecyclerView();
        this.sortLabel = (TextView) view.findViewById(R.id.tvSort);

        Context context = getContext();
        // Mode 0 is MODE_PRIVATE. With no stored order the label shows By Size DESC. A stored
        // value that matches none of the four strings leaves the label with the text the layout
        // gives it.
        String order = context.getSharedPreferences("Sort", 0).getString("videoAlbumSort", "Size_DESC");
        if (order.equals("Name_ASC")) {
            this.sortLabel.setText("By Name ASC");
        } else if (order.equals("Name_DESC")) {
            this.sortLabel.setText("By Name DESC");
        } else if (order.equals("Size_ASC")) {
            this.sortLabel.setText("By Size ASC");
        } else if (order.equals("Size_DESC")) {
            this.sortLabel.setText("By Size DESC");
        }

        view.findViewById(R.id.ivSort).setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // The popup is anchored to the sort icon that was tapped.
                PopupMenu popup = new PopupMenu(getActivity(), view);

                popup.getMenuInflater().inflate(R.menu.menu_sort, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    public boolean onMenuItemClick(MenuItem item) {

                        // Each case stores the order, refreshes the cache and updates the label.
                        // Only the step order differs between cases. The list is then rebuilt
                        // from the re-sorted folders.
                        switch (item.getItemId()) {
                            case R.id.nameAsc:
                                DateUtils.saveSortOrder(getContext(), "Name_ASC");
                                FileUtils.refreshCache(getContext());
                                AlbumFragment2.this.sortLabel.setText("By Name ASC");
                                AlbumFragment2.adapter.notifyDataSetChanged();
                                recyclerView.setAdapter(adapter);
                                break;
                            case R.id.nameDes:
                                AlbumFragment2.this.sortLabel.setText("By Name DESC");
                                DateUtils.saveSortOrder(getContext(), "Name_DESC");
                                FileUtils.refreshCache(getContext());
                                AlbumFragment2.adapter.notifyDataSetChanged();
                                recyclerView.setAdapter(adapter);
                                break;
                            case R.id.sizeAsc:
                                DateUtils.saveSortOrder(getContext(), "Size_ASC");
                                FileUtils.refreshCache(getContext());
                                AlbumFragment2.this.sortLabel.setText("By Size ASC");
                                AlbumFragment2.adapter.notifyDataSetChanged();
                                recyclerView.setAdapter(adapter);
                                break;
                            case R.id.sizeDesc:
                                DateUtils.saveSortOrder(getContext(), "Size_DESC");
                                FileUtils.refreshCache(getContext());
                                AlbumFragment2.this.sortLabel.setText("By Size DESC");
                                AlbumFragment2.adapter.notifyDataSetChanged();
                                recyclerView.setAdapter(adapter);
                                break;
                        }
                        // Runs for every menu item, including ids not handled by the switch, and
                        // replaces the adapter set in the case with a newly built AlbumAdapter.
                        // Returning true marks the click as handled.
                        setupRecyclerView();
                        return true;
                    }
                });
                popup.show();
            }
        });

        viewTypeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception while reading or writing the preference or rebuilding the list is
                // ignored, and the tap has no further effect.
                try {
                    if (getActivity() != null) {
                        // A missing viewTypeVideo counts as gridVideo, so the first tap switches
                        // to list, and each later tap flips between the two values.
                        if (getActivity().getSharedPreferences("com.videoplayer.playitplayer", 0)
                                .getString("viewTypeVideo", "gridVideo").equals("gridVideo")) {
                            SharedPreferences.Editor editorView = getActivity().getSharedPreferences("com.videoplayer.playitplayer", 0).edit();
                            editorView.putString("viewTypeVideo", "listVideo");
                            // commit writes synchronously, so setupRecyclerView below reads the
                            // new value.
                            editorView.commit();
                        } else {
                            SharedPreferences.Editor editorView = getActivity().getSharedPreferences("com.videoplayer.playitplayer", 0).edit();
                            editorView.putString("viewTypeVideo", "gridVideo");
                            editorView.commit();
                        }
                        setupRecyclerView();
                    }
                } catch (Exception e) {

                }
            }
        });

        return view;
    }

    /**
     * A non-static inner class, so it can reach the fragment's views and getActivity(). onResume
     * and pull-to-refresh each start their own instance.
     */
    public class AlbumLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        public Void doInBackground(Void... params) {
            try {
                // Both shared GalleryStore lists are emptied before reloading, so a reload does
                // not append to the previous results. Videos are loaded before albums.
                GalleryStore.recentItems.clear();
                GalleryStore.videoSummaries.clear();
                FileUtils.loadVideos(getActivity());
                FileUtils.loadAlbums(getActivity());
            } catch (Exception e) {
                // A failure is only logged. onPostExecute still runs, rebuilds the list from
                // whatever the lists hold at that point, and clears the progress bar and spinner.
                e.printStackTrace();
            }
            return null;
        }
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        @SuppressLint("WrongConstant")
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            setupRecyclerView();
            // These checks let one method serve both the first load, where the progress bar is
            // showing, and pull-to-refresh, where the spinner is showing.
            if(progressBar.getVisibility()==View.VISIBLE){
                progressBar.setVisibility(View.GONE);
            }
            if(swipeRefresh.isRefreshing()){
                swipeRefresh.setRefreshing(false);
            }

        }
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including right after onCreateView, so the list is reloaded each
        // time the fragment returns to the foreground.
        AlbumLoadTask ll=new AlbumLoadTask();
        ll.execute();

    }



    /**
     * Builds a fresh AlbumAdapter and replaces the static one, in the grid or list that
     * viewTypeVideo names. Does nothing when getActivity() is null, and any exception is swallowed.
     */
    public void setupRecyclerView() {
        try {
            if (getActivity() != null) {

                // Uses the same preference file, key and default as the view-type button.
                // gridVideo or a missing value gives a two-column grid; any other value gives a
                // CustomLinearlayoutManager.
                if (getActivity().getSharedPreferences("com.videoplayer.playitplayer", 0).getString("viewTypeVideo", "gridVideo").equals("gridVideo")) {
                    this.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                } else {
                    this.recyclerView.setLayoutManager(new CustomLinearlayoutManager(getContext(),1, false));
                }
                this.viewTypeButton.setImageResource(R.drawable.icon_grid);
                // A new adapter is constructed on each call. It is stored in the static field and
                // also attached to the list.
                AlbumFragment2.adapter = new AlbumAdapter(getActivity());
                this.recyclerView.setAdapter(AlbumFragment2.adapter);
            }
        } catch (Exception e) {

        }
    }
}
