/*
 * Lists favourite media in a one-column grid and lets the user remove the selected items. Each
 * onResume and each swipe-to-refresh starts LoadFavouritesTask, which reads the favourites from
 * MediaDatabase off the main thread into the static list PhotoStorage.photoItems. The adapter
 * reads that list directly for its count and its rows, so the list is the state shared by the
 * tasks and the grid. RemoveFavouritesTask deletes each position flagged in adapter.selected from
 * the database, then drops those items from the list on the main thread and refreshes the grid.
 * The adapter and grid are static fields, and the adapter is rebuilt on each non-null load.
 */
package com.solvera.video.vidplayerhd.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.common.DialogUtils;
import app.media.model.CustomMedia;
import app.media.util.MediaDatabase;
import app.media.util.PhotoStorage;
import app.ui.FavouriteItemClickListener;
import app.ui.FavouriteMultiChoiceListener;

import com.bumptech.glide.Glide;

import com.solvera.video.vidplayerhd.R;

import java.io.File;
import java.util.ArrayList;

public class FavouriteActivity extends AppCompatActivity {

    public Activity activity;
    /**
     * Static and replaced by LoadFavouritesTask on each non-null load; RemoveFavouritesTask reads
     * its selected flags to decide what to delete.
     */
    public static FavouriteAdapter adapter;
    public static GridView gridView;

    public LinearLayout noMediaLayout;
    public ActionMode actionMode;
    public SwipeRefreshLayout swipeRefresh;
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_favourite);
        activity = this;

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_back);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        ((TextView) toolbar.findViewById(R.id.tvTooltitle)).setText("Favourite");
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeFav);
        gridView = (GridView) findViewById(R.id.gridFav);
        noMediaLayout = (LinearLayout) findViewById(R.id.llNomedia);
        gridView.setNumColumns(1);
        gridView.setChoiceMode(3);
        // The grid starts with no multi-choice listener; one is attached only after favourites
        // load, in LoadFavouritesTask.onPostExecute.
        gridView.setMultiChoiceModeListener(null);
        gridView.setTextFilterEnabled(true);
        // This adapter is never set on the grid; the grid first gets an adapter in
        // LoadFavouritesTask.onPostExecute.
        adapter = new FavouriteAdapter(this.activity);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new LoadFavouritesTask().execute(new Void[0]);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the one item id checked here is handled; any other item returns false and is left
        // to other handlers.
        if (menuItem.getItemId() != 16908332) {
            return false;
        }
        onBackPressed();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so favourites changed elsewhere appear without a
        // manual refresh.
        new LoadFavouritesTask().execute(new Void[0]);
    }

    public class LoadFavouritesTask extends AsyncTask<Void, Void, Void> {

        public MediaDatabase helper;
        public FavouriteActivity owner = FavouriteActivity.this;

        public LoadFavouritesTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The refresh spinner shows at once; the database helper is opened here on the main
            // thread and closed in onPostExecute.
            swipeRefresh.setRefreshing(true);
            helper = new MediaDatabase(activity);
        }

        @Override
        public Void doInBackground(Void... voidArr) {
            // Replaces the shared static list from the background thread; the grid is rebound to
            // it only afterwards, in onPostExecute.
            PhotoStorage.photoItems = helper.getFavorites();
            return null;
        }

        @Override
        @SuppressLint({"WrongConstant"})
        public void onPostExecute(Void voidR) {
            super.onPostExecute(voidR);
            helper.close();
            swipeRefresh.setRefreshing(false);
            // A null result shows the empty layout and leaves an empty list, so getCount and later
            // reads see size 0; any non-null result, even an empty list, hides that layout and
            // builds a fresh adapter.
            if (PhotoStorage.photoItems != null) {
                noMediaLayout.setVisibility(View.GONE);
                // The new adapter starts with selected unset; item-click and multi-choice
                // listeners are bound only after it, and each is given this task.
                adapter = null;
                adapter = new FavouriteAdapter(activity);
                adapter.notifyDataSetChanged();
                gridView.setAdapter(adapter);
                swipeRefresh.setRefreshing(false);
                gridView.setOnItemClickListener(new FavouriteItemClickListener(this));
                gridView.setMultiChoiceModeListener(new FavouriteMultiChoiceListener(this));
                return;
            }
            noMediaLayout.setVisibility(0);
            PhotoStorage.photoItems = new ArrayList<>();
            PhotoStorage.photoItems.clear();
        }
    }

    public class RemoveFavouritesTask extends AsyncTask<Void, Void, Void> {

        public MediaDatabase helper;
        public Dialog progressDialog;
        // The items removed, taken out of photoItems on the main thread, where the grid reads it
        public ArrayList<CustomMedia> removed = new ArrayList<>();

        public RemoveFavouritesTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            helper = new MediaDatabase(activity);
            progressDialog = new Dialog(activity, R.style.ios_sheet_style);
            progressDialog.setContentView(R.layout.superdialog_progress);
            progressDialog.getWindow().setLayout(-1, -2);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // Not cancelable, so the dialog stays up until onPostExecute dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();

        }

        @Override
        public Void doInBackground(Void... voidArr) {
            try {
                // Walk backwards; the items removed leave photoItems in onPostExecute
                int length = adapter.selected.length;
                while (true) {
                    length--;
                    if (length < 0) {
                        break;
                    } else if (adapter.selected[length]) {
                        // The index into selected is also the index into photoItems; the list is
                        // not changed here, so indices stay valid through the loop. With selected
                        // = [true, false, true], positions 2 and then 0 are deleted, and removed
                        // holds those two items.
                        helper.removeFavorite(PhotoStorage.photoItems.get(length).mediaId);
                        removed.add(PhotoStorage.photoItems.get(length));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        @SuppressLint({"WrongConstant"})
        public void onPostExecute(Void voidR) {
            super.onPostExecute(voidR);
            // removeAll drops each list element that equals one in removed.
            PhotoStorage.photoItems.removeAll(removed);
            helper.close();
            DialogUtils.dismissDialog(progressDialog);
            // Closes the contextual selection mode if one is open.
            ActionMode actionMode = FavouriteActivity.this.actionMode;
            if (actionMode != null) {
                actionMode.finish();
            }
            try {
                // An emptied list shows the empty layout without refreshing the adapter; otherwise
                // the grid redraws from the shortened list.
                if (PhotoStorage.photoItems.size() <= 0) {
                    noMediaLayout.setVisibility(0);
                } else if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                Toast.makeText(activity, "Favourite Item removed", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public class FavouriteAdapter extends BaseAdapter {

        public Activity activity;
        public boolean[] selected;
        public SparseBooleanArray checkedItems;

        @Override
        public Object getItem(int i) {
            // Returns the position itself, boxed, not the media item at that position.
            return Integer.valueOf(i);
        }

        @Override
        public long getItemId(int i) {
            return (long) i;
        }

        public FavouriteAdapter(Activity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            // The catch turns a null list into a count of 0 instead of a crash.
            try {
                return PhotoStorage.photoItems.size();
            } catch (Exception unused) {
                return 0;
            }
        }

        @Override
        @SuppressLint({"WrongConstant"})
        public View getView(int i, View view, ViewGroup viewGroup) {
            FavouriteActivity.FavouriteAdapter.ViewHolder viewHolder;
            // Inflates a row only when there is no recycled view, and keeps its child views in a
            // ViewHolder tag so a reused row skips findViewById.
            if (view == null) {
                view = LayoutInflater.from(activity).inflate(R.layout.superadapter_album_item, null);
                viewHolder = new FavouriteActivity.FavouriteAdapter.ViewHolder();
                viewHolder.thumbnail = (ImageView) view.findViewById(R.id.imgView);
                viewHolder.selectedOverlay = (RelativeLayout) view.findViewById(R.id.llSelected);
                view.setTag(viewHolder);
            } else {
                viewHolder = (FavouriteActivity.FavouriteAdapter.ViewHolder) view.getTag();
            }
            // Rows are filled only while the list has items; otherwise the recycled view is
            // returned unchanged.
            if (PhotoStorage.photoItems.size() > 0) {
                RelativeLayout relativeLayout = viewHolder.selectedOverlay;
                // The selection overlay is GONE unless an action mode is active and this
                // position is selected, in which case it is VISIBLE.
                int visibility = View.GONE;
                if (actionMode == null || !this.selected[i]) {
                } else {
                    visibility = View.VISIBLE;
                }
                relativeLayout.setVisibility(visibility);
                // Both branches load the path through Glide at 250 by 250 with a placeholder; the
                // mediaType 3 branch also opens a MediaMetadataRetriever on the file.
                if (PhotoStorage.photoItems.get(i).mediaType == 3) {
                    Glide.with(this.activity).load(PhotoStorage.photoItems.get(i).mediaPath).placeholder(R.drawable.placeholder).override(250, 250).into(viewHolder.thumbnail);
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    // A video the retriever can't read, or one with no duration, throws; the row
                    // keeps its thumbnail.
                    try {
                        mediaMetadataRetriever.setDataSource(this.activity, Uri.fromFile(new File(PhotoStorage.photoItems.get(i).mediaPath)));
                        Long.parseLong(mediaMetadataRetriever.extractMetadata(9));
                        mediaMetadataRetriever.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Glide.with(this.activity).load(PhotoStorage.photoItems.get(i).mediaPath).placeholder(R.drawable.placeholder).override(250, 250).into(viewHolder.thumbnail);
                }
            }
            return view;
        }

        public class ViewHolder {
            public ImageView thumbnail;
            public RelativeLayout selectedOverlay;

            public ViewHolder() {
            }
        }
    }
}
