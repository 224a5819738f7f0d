/*
 * Shows the media items saved as favourites in a one-column grid. Each resume or swipe-refresh
 * runs FavouriteLoadTask, which reads the favourites from MediaDatabase in the background into the
 * shared static PhotoStorage.photoItems and then rebuilds the adapter. FavouriteAdapter renders
 * rows from that list by position, and DurationLoadTask fills in a row's duration text and caches
 * it on the item. FavouriteRemoveTask deletes the rows flagged in the adapter's selected array
 * from the database and from the list. The adapter and grid are static, so each new view or load
 * replaces them for every instance.
 */
package app.album.ui;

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
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.solvera.video.vidplayerhd.R;

import app.common.DialogUtils;
import app.media.model.CustomMedia;
import app.media.util.MediaDatabase;
import app.media.util.PhotoStorage;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class FavouriteFragment extends Fragment {
    /**
     * While this is non-null the adapter draws selection overlays from selected, and
     * FavouriteRemoveTask finishes it after a removal.
     */
    public ActionMode actionMode;
    public Activity activity;
    public LinearLayout emptyView;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Static, so both tasks reach the adapter and grid through the class; each onCreateView and
     * each successful load overwrites them.
     */
    public static FavouriteAdapter adapter;
    public static GridView gridView;

    @Override
    public void onResume() {
        super.onResume();
        (new FavouriteLoadTask()).execute(new Void[0]);
    }

    @Override
    public View onCreateView(
            LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            Bundle savedInstanceState
    ) {
        View view = layoutInflater.inflate(R.layout.fragment_fav_frag, viewGroup, false);
        this.activity = this.getActivity();
        this.refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeFav);
        gridView = (GridView) view.findViewById(R.id.gridFav);
        this.emptyView = (LinearLayout) view.findViewById(R.id.llNomedia);
        gridView.setNumColumns(1);
        // 3 is AbsListView.CHOICE_MODE_MULTIPLE_MODAL; the listener stays null until a successful
        // load installs MultiChoiceListener.
        gridView.setChoiceMode(3);
        gridView.setMultiChoiceModeListener(null);
        gridView.setTextFilterEnabled(true);
        // This adapter is never attached to the grid; only a load's onPostExecute calls
        // setAdapter.
        adapter = new FavouriteAdapter(this.activity);
        this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                (new FavouriteLoadTask()).execute(new Void[0]);
            }
        });
        return view;
    }

    /**
     * One load opens the database on the main thread, reads the favourites in the background, then
     * closes it and updates the views.
     */
    public class FavouriteLoadTask extends AsyncTask<Void, Void, Void> {
        public final FavouriteFragment outer = FavouriteFragment.this;
        public MediaDatabase dbHelper;

        private FavouriteLoadTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The spinner starts with the load, and onPostExecute turns it off whichever way the
            // load ends.
            FavouriteFragment.this.refreshLayout.setRefreshing(true);
            this.dbHelper = new MediaDatabase(FavouriteFragment.this.activity);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Replaces the shared list outright; onPostExecute treats a null result as no
            // favourites.
            PhotoStorage.photoItems = this.dbHelper.getFavorites();
            return null;
        }

        @SuppressLint({"WrongConstant"})
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            this.dbHelper.close();
            FavouriteFragment.this.refreshLayout.setRefreshing(false);
            if (PhotoStorage.photoItems != null) {
                FavouriteFragment.this.emptyView.setVisibility(8);
                // A new adapter on each load starts with selected and checkedStates null, so no
                // selection carries over from the previous list.
                FavouriteFragment.adapter = null;
                FavouriteFragment.adapter = new FavouriteAdapter(FavouriteFragment.this.activity);
                FavouriteFragment.adapter.notifyDataSetChanged();
                FavouriteFragment.gridView.setAdapter(FavouriteFragment.adapter);
                FavouriteFragment.this.refreshLayout.setRefreshing(false);
                // Until the first non-null load the grid has no item-click or multi-choice
                // listener.
                FavouriteFragment.gridView.setOnItemClickListener(new ListItemClickListener(this));
                FavouriteFragment.gridView.setMultiChoiceModeListener(new MultiChoiceListener(this, FavouriteFragment.this));
            }
            else {
                // A null result shows the empty view and swaps in an empty list, so later size
                // checks see 0 rather than null.
                FavouriteFragment.this.emptyView.setVisibility(0);
                PhotoStorage.photoItems = new ArrayList<>();
                PhotoStorage.photoItems.clear();
            }
        }
    }


    /**
     * Renders rows directly from PhotoStorage.photoItems by position and keeps no copy, so a
     * change to that list shows only after notifyDataSetChanged or a new adapter.
     */
    public class FavouriteAdapter extends BaseAdapter {
        public Activity context;
        /**
         * Per-position selection flags indexed like photoItems; null until assigned, read by
         * getView only while actionMode is set, and walked by FavouriteRemoveTask to pick rows.
         */
        public boolean[] selected;
        public SparseBooleanArray checkedStates;

        public FavouriteAdapter(Activity context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            try {
                // A null list throws inside the try, and any failure counts as zero rows.
                return PhotoStorage.photoItems.size();
            }
            catch (Exception e) {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            // Items are identified only by position; getItem returns the boxed position, not the
            // media object.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint({"WrongConstant"})
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            try {
                // Each call inflates a fresh row with a new holder; convertView is not reused.
                View v = LayoutInflater.from(context).inflate(R.layout.superadapter_album_item_new, null);
                ViewHolder holder = new ViewHolder();
                holder.thumbnail = (ImageView) v.findViewById(R.id.imgView);
                holder.selectedOverlay = (RelativeLayout) v.findViewById(R.id.llSelected);
                holder.sizeText = (TextView) v.findViewById(R.id.vsize);
                holder.nameText = (TextView) v.findViewById(R.id.vname);
                holder.durationText = (TextView) v.findViewById(R.id.v_duration);
                holder.moreButton = (ImageView) v.findViewById(R.id.more);
                v.setTag(holder);
                holder.moreButton.setVisibility(8);
                // With an empty list the row is returned with none of its fields set.
                if (PhotoStorage.photoItems.size() > 0) {
                    if (actionMode != null) {
                        // While action mode is on, selected must be at least as long as the list
                        // or this index throws.
                        if (selected[position]) {
                            holder.selectedOverlay.setVisibility(0);
                        } else {
                            holder.selectedOverlay.setVisibility(8);
                        }
                    } else {
                        holder.selectedOverlay.setVisibility(8);
                    }
                    // Both branches make the same thumbnail call. Type 3 also opens the file with
                    // MediaMetadataRetriever.
                    if (PhotoStorage.photoItems.get(position).mediaType == 3) {
                        // Glide loads the path into a 250 by 250 thumbnail and shows the
                        // placeholder drawable meanwhile.
                        Glide.with(context).load(PhotoStorage.photoItems.get(position).mediaPath).placeholder(R.drawable.placeholder).override(250, 250).into(holder.thumbnail);
                        // A video the retriever can't read, or one with no duration, keeps its
                        // thumbnail and the row.
                        try {
                            MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
                            metaRetriever.setDataSource(context, Uri.fromFile(new File(PhotoStorage.photoItems.get(position).mediaPath)));
                            Long.parseLong(metaRetriever.extractMetadata(9));
                            metaRetriever.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Glide.with(context).load(PhotoStorage.photoItems.get(position).mediaPath).placeholder(R.drawable.placeholder).override(250, 250).into(holder.thumbnail);
                    }
                    long fileLength = new File(PhotoStorage.photoItems.get(position).mediaPath).length();
                    // Bytes become KB by integer division, then MB and GB as doubles; for example
                    // 3,670,016 bytes gives sizeKb 3584 and sizeMb 3.5, shown as "3.50 MB".
                    long sizeKb = fileLength / 1024;
                    double sizeMb = sizeKb / 1024d;
                    double sizeGb = sizeMb / (double) 1024;
                    DecimalFormat decimalFormat = new DecimalFormat("#.00");
                    DecimalFormat decimalFormat2 = new DecimalFormat("#");
                    // A zero-byte or missing file (File.length returns 0) fails every size test
                    // and falls to the final branch, which sets no size text but still sets the
                    // name and duration.
                    if (sizeKb < 1 && fileLength != 0) {
                        holder.sizeText.setText(fileLength + " B");
                        // The name is the path after its last slash; a path with no slash gives
                        // lastIndexOf -1, so the whole path is shown.
                        holder.nameText.setText(PhotoStorage.photoItems.get(position).mediaPath.substring(PhotoStorage.photoItems.get(position).mediaPath.lastIndexOf("/") + 1));
                        String cachedDuration = PhotoStorage.photoItems.get(position).title;
                        // In the three smaller size bands the duration is hidden and recomputed on
                        // every bind, even when title already holds it.
                        holder.durationText.setVisibility(8);
                        new DurationLoadTask(holder.durationText, position).execute(new Void[0]);
                    } else if (sizeKb >= 1 && sizeKb < 1024) {
                        holder.sizeText.setText(sizeKb + " KB");
                        holder.nameText.setText(PhotoStorage.photoItems.get(position).mediaPath.substring(PhotoStorage.photoItems.get(position).mediaPath.lastIndexOf("/") + 1));
                        String cachedDuration = PhotoStorage.photoItems.get(position).title;
                        holder.durationText.setVisibility(8);
                        new DurationLoadTask(holder.durationText, position).execute(new Void[0]);
                    } else if (sizeKb >= 1024 && sizeMb < 1024) {
                        // A whole number of MB drops the decimals: 2,097,152 bytes gives 2048 KB
                        // and 2.0 MB, shown as "2 MB".
                        if (sizeMb % 1.0d == 0.0d) {
                            holder.sizeText.setText(decimalFormat2.format(sizeMb) + " MB");
                        } else {
                            holder.sizeText.setText(decimalFormat.format(sizeMb) + " MB");
                        }
                        holder.nameText.setText(PhotoStorage.photoItems.get(position).mediaPath.substring(PhotoStorage.photoItems.get(position).mediaPath.lastIndexOf("/") + 1));
                        String cachedDuration = PhotoStorage.photoItems.get(position).title;
                        holder.durationText.setVisibility(8);
                        new DurationLoadTask(holder.durationText, position).execute(new Void[0]);
                    } else {
                        if (sizeMb >= 1024) {
                            if (sizeGb % 1.0d == 0.0d) {
                                holder.sizeText.setText(decimalFormat2.format(sizeGb) + " GB");
                            } else {
                                holder.sizeText.setText(decimalFormat.format(sizeGb) + " GB");
                            }
                        }
                        try {
                            holder.nameText.setText(PhotoStorage.photoItems.get(position).mediaPath.substring(PhotoStorage.photoItems.get(position).mediaPath.lastIndexOf("/") + 1));
                        } catch (Exception e) {
                        }
                        // Only this band reuses a duration cached in title; a null or empty title
                        // starts a DurationLoadTask, which writes its result back into title.
                        if (PhotoStorage.photoItems.get(position).title != null && !PhotoStorage.photoItems.get(position).title.equalsIgnoreCase("")) {
                            holder.durationText.setText(PhotoStorage.photoItems.get(position).title);
                        } else {
                            holder.durationText.setVisibility(8);
                            new DurationLoadTask(holder.durationText, position).execute(new Void[0]);
                        }
                    }
                }
                return v;
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        }

        // Rethrows checked exceptions (e.g. from MediaMetadataRetriever.release) unchanged
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        public class ViewHolder {
            public ImageView thumbnail;
            public ImageView moreButton;
            public RelativeLayout selectedOverlay;
            public TextView durationText;
            public TextView nameText;
            public TextView sizeText;
        }
    }

    /**
     * Works out one row's duration text in the background, caches it in the item's title and shows
     * it in the row's TextView.
     */
    public final class DurationLoadTask extends AsyncTask<Void, Void, String> {
        public TextView durationView;
        public int position;
        // The row's item, kept so that a list replaced or shortened meanwhile takes no wrong index
        public CustomMedia item;

        public DurationLoadTask(TextView durationView, int position) {
            this.durationView = durationView;
            this.position = position;
            // The list is read here on the binding thread, so position must be valid in photoItems
            // when the task is created.
            this.item = PhotoStorage.photoItems.get(position);
        }

        @Override
        protected void onPreExecute() {
            // The row's old text is cleared before the background work begins.
            this.durationView.setText("");
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            String timeString;
            try {
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                mediaMetadataRetriever.setDataSource(this.item.mediaPath);
                // Key 9 is the duration in milliseconds as a string; parseLong throws on a null or
                // non-numeric value, which lands in the catch and gives 00:00.
                String time = String.valueOf(Long.parseLong(mediaMetadataRetriever.extractMetadata(9)));
                if (time != null) {
                    // A duration above Integer.MAX_VALUE milliseconds makes parseInt throw, so it
                    // also falls back to 00:00.
                    long timeInMilliseconds = (long) Integer.parseInt(time);
                    // Example: 3,725,000 ms has toHours 1, so the text is 01, then 62 minus 60
                    // minutes, then 3725 minus 3720 seconds, giving 01:02:05; 125,000 ms has no
                    // hours and gives 02:05.
                    if (TimeUnit.MILLISECONDS.toHours(timeInMilliseconds) > 0) {
                        timeString = String.format(Locale.getDefault(), "%02d:%02d:%02d", new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toHours(timeInMilliseconds)), Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(timeInMilliseconds) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(timeInMilliseconds))), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(timeInMilliseconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeInMilliseconds)))});
                    } else {
                        timeString = String.format(Locale.getDefault(), "%02d:%02d", new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(timeInMilliseconds)), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(timeInMilliseconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeInMilliseconds)))});
                    }
                } else {
                    timeString = "00:00";
                }
                mediaMetadataRetriever.release();
                return timeString;
            } catch (Exception e) {
                timeString = "00:00";
            }
            return timeString;
        }

        @SuppressLint({"WrongConstant"})
        @Override
        protected void onPostExecute(String result) {
            // The item is the object captured at construction, not whatever now sits at position;
            // caching into its title lets getView's largest-size band show the duration without
            // starting a new task.
            this.item.title = result;
            this.durationView.setVisibility(0);
            this.durationView.setText(result);
        }
    }

    /**
     * Removes every row flagged in the adapter's selected array and shows a progress sheet while
     * it runs.
     */
    public class FavouriteRemoveTask extends AsyncTask<Void, Void, Void> {
        public MediaDatabase dbHelper;
        public Dialog progressDialog;
        // The items removed, taken out of photoItems on the main thread, where the grid reads it
        public ArrayList<CustomMedia> removed = new ArrayList<>();

        public FavouriteRemoveTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            this.dbHelper = new MediaDatabase(FavouriteFragment.this.activity);
            this.progressDialog = new Dialog(FavouriteFragment.this.activity, R.style.ios_sheet_style);
            this.progressDialog.setContentView(R.layout.superdialog_progress);
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; ColorDrawable(0) gives a
            // transparent window background.
            this.progressDialog.getWindow().setLayout(-1, -2);
            this.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // Not cancelable, so the sheet stays until onPostExecute dismisses it.
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The loop walks from the end; the items removed leave photoItems in onPostExecute.
                for (int i = FavouriteFragment.adapter.selected.length - 1; i >= 0; i--) {
                    if (FavouriteFragment.adapter.selected[i]) {
                        // Each database row is removed in the background, and the item is only
                        // recorded here for removal from the list.
                        this.dbHelper.removeFavorite(PhotoStorage.photoItems.get(i).mediaId);
                        removed.add(PhotoStorage.photoItems.get(i));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint({"WrongConstant"})
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The shared list loses the collected items only after every database removal has
            // finished.
            PhotoStorage.photoItems.removeAll(removed);
            this.dbHelper.close();
            DialogUtils.dismissDialog(this.progressDialog);
            if (FavouriteFragment.this.actionMode != null) {
                // Ending the action mode stops getView from drawing selection overlays.
                FavouriteFragment.this.actionMode.finish();
            }
            try {
                // An empty list brings back the empty view; otherwise the current adapter is told
                // to redraw.
                if (PhotoStorage.photoItems.size() <= 0) {
                    FavouriteFragment.this.emptyView.setVisibility(0);
                } else if (FavouriteFragment.adapter != null) {
                    FavouriteFragment.adapter.notifyDataSetChanged();
                }
                Toast.makeText(FavouriteFragment.this.getContext(), "Favourite Item removed", 0).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
