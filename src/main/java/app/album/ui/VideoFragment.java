/*
 * Shows the shared list GalleryStore.folderItems through VideoAdapter, wrapped by
 * AdWrapperAdapter. LoadVideosTask rebuilds every GalleryStore list on resume, when the fragment
 * becomes visible, on pull-to-refresh and after each file task. A long press opens an action mode
 * whose selection lives in the adapter's selected array and selectedItems map, both indexed by
 * position in folderItems. The mode's items start ShareTask, the hide, delete or copy dialogs.
 * DeleteTask, PrivateTask, MoveTask and CopyTask walk selected, change files and folderItems, then
 * reload the shared lists and notify AlbumFragment2.adapter. onResume also reads the saved start
 * date that LoadVideosTask uses to fill imageItems.
 */
package app.album.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.media.adapter.AdWrapperAdapter;
import app.media.adapter.FolderAdapter;
import app.media.adapter.VideoBaseAdapter;
import app.media.model.CustomMedia;
import app.media.util.DateUtils;
import app.media.util.FileUtils;
import app.media.util.GalleryStore;
import app.media.util.MediaDatabase;
import app.media.util.ScrollListener;
import app.common.DialogUtils;

import com.bumptech.glide.Glide;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.android.material.snackbar.Snackbar;
import com.solvera.video.vidplayerhd.Fastscroll.FastScrollRecyclerView;
import com.solvera.video.vidplayerhd.R;
import com.solvera.video.vidplayerhd.Utils.ApplicationClass;

import java.io.File;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * The fragment passes itself to VideoAdapter as the ClickableHolder; VideoViewHolder casts that
 * listener back to VideoFragment to toggle selection.
 */
public class VideoFragment extends Fragment implements ClickableHolder {
    /**
     * Static, so one selection mode is shared by every instance. Null means no selection is in
     * progress.
     */
    public static ActionMode actionMode;
    /**
     * The pattern has a resolution of whole seconds. Dates pass through format and parse with it
     * so they compare in the same form.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss", Locale.US);
    /**
     * adapter holds the selection state and binds the rows, while adWrapper is what the list
     * actually shows.
     */
    public VideoAdapter adapter;
    public AdWrapperAdapter adWrapper;
    public ActionModeCallback actionCallback;
    /**
     * startDate is the lower bound of LoadVideosTask's date filter; onResume sets it before
     * starting the task that reads it.
     */
    public Date startDate;
    /**
     * The background loop rewrites this value once per item.
     */
    public String currentDate;
    /**
     * This is the folder that MoveTask and CopyTask write into, keeping each file's name.
     */
    public String destinationFolder;
    public FastScrollRecyclerView videoList;
    public SwipeRefreshLayout swipeRefresh;
    public ProgressBar progressBar;

    public DotProgressBar dotProgress;

    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.superfragment_time_line, container, false);
        videoList = view.findViewById(R.id.rvTimeLine);
        dotProgress = view.findViewById(R.id.dotProgress);

        videoList.setOnScrollListener(new ScrollListener() {

        });
        videoList.setNestedScrollingEnabled(true);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        swipeRefresh = view.findViewById(R.id.swipeTime);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads every media list and rebuilds folderItems.
                new LoadVideosTask().execute();
            }
        });
        // A single callback serves every action mode this fragment starts.
        actionCallback = new ActionModeCallback();

        // The VideoAdapter is created inside the argument list, and the field keeps a reference to
        // it. The list view itself shows the wrapper.
        AdWrapperAdapter.AdConfigFactory admobConfig = AdWrapperAdapter.AdConfigFactory
                .create("ca-app-pub-0000000000000000/0000000000",
                        adapter = new VideoAdapter(getActivity(), this));
        adWrapper = new AdWrapperAdapter(admobConfig.config, null);
        videoList.setAdapter(adWrapper);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        int row = 0;

        if (Integer.parseInt(DateUtils.getValue(getActivity(), "GridColumn")) != 0) {
            row = Integer.parseInt(DateUtils.getValue(getActivity(), "GridColumn"));
        }

        try {

            // The current child views are removed from the old layout manager before a new one is
            // set. On the first resume there is no layout manager yet, so the null access throws
            // and the catch skips this step.
            RecyclerView.LayoutManager layoutManager = videoList.getLayoutManager();
            int i = layoutManager.getChildCount();
            // Children are removed from the last one down, so removing index i never shifts a
            // child still to be removed.
            while (--i >= 0) {
                layoutManager.removeViewAt(i);
            }
        } catch (Exception e) {
        }

        // With no item animator, the reloads redraw rows without change animations.
        videoList.setItemAnimator(null);

        // A new layout manager on every resume also starts the list at the top again.
        videoList.setLayoutManager(new LinearLayoutManager(getContext()));
        SimpleDateFormat dateFormat = VideoFragment.dateFormat;
        Context context = getContext();
        Date date = null;
        try {
            // The start date is stored as text under "mydate" in the "Recent" preferences and read
            // with DateUtils.dateFormat. A ParseException is printed, and date then stays null.
            SharedPreferences sharedPref = context.getSharedPreferences("Recent", Context.MODE_PRIVATE);
            // When nothing is saved under "mydate", the current time is the default, so the window
            // starts now.
            date = DateUtils.dateFormat.parse(sharedPref.getString("mydate", DateUtils.dateFormat.format(Calendar.getInstance().getTime())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The start date goes through the same format round trip as the modification dates it is
        // compared with in the loader.
        startDate = dateFormat.parse(dateFormat.format(date), new ParsePosition(0));
        // The task starts only after startDate is set, because its filter reads that field.
        new LoadVideosTask().execute();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Reloads each time the fragment becomes visible to the user.
            new LoadVideosTask().execute();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Long-pressed rows reach this method. Starting the mode synchronously runs
     * onCreateActionMode, which replaces selected and selectedItems with empty ones. Those fresh
     * containers are what the lookup below reads, so the first press always selects.
     */
    public void toggleSelection(int position) {
        if (null == actionMode) {
            actionMode = ((AppCompatActivity) getActivity()).getDelegate().startSupportActionMode(this.actionCallback);
        }
        // SparseBooleanArray.get returns false for a position never put, so the first long-press
        // on an item selects it.
        boolean isSelected = this.adapter.selectedItems.get(position);
        this.setItemSelected(position, !isSelected);
    }

    /**
     * Keeps two records of selection in step: selected, read by the file tasks, and selectedItems,
     * read by bindVideo, the mode title and the delete dialog.
     */
    public void setItemSelected(int position, boolean isChecked) {
        // The array may have been created while folderItems was still empty. In that case it is
        // resized to the current item count before the first selection is recorded.
        if (this.adapter.selected.length == 0) {
            this.adapter.selected = new boolean[GalleryStore.folderItems.size()];
        }

        try {
            // A position outside the array is ignored here, but it is still recorded in
            // selectedItems below.
            this.adapter.selected[position] = isChecked;
        } catch (Exception e) {
        }

        if (isChecked) {
            // Unchecked positions are deleted rather than stored as false, so selectedItems.size()
            // counts only the checked ones.
            adapter.selectedItems.put(position, isChecked);
        } else {
            this.adapter.selectedItems.delete(position);
        }
        // Every row is rebound so each selection overlay matches selectedItems.
        this.adapter.notifyDataSetChanged();
        int checkedCount = this.adapter.selectedItems.size();
        // When nothing is left selected, the mode ends and the shared field is cleared so the next
        // long-press opens a new mode.
        if (checkedCount == 0) {
            try {
                // finish() also runs onDestroyActionMode, which clears selectedItems and the
                // static field.
                actionMode.finish();
                actionMode = null;
            } catch (Exception e) {
            }


        } else {
            // The mode title shows the number of checked items, for example "3".
            actionMode.setTitle(String.valueOf(checkedCount));
            // invalidate() calls onPrepareActionMode, which reports no menu change.
            actionMode.invalidate();
        }
    }

    /**
     * Rebuilds the shared GalleryStore lists in the background and refreshes the list afterwards.
     * A new instance is created for every load, because an AsyncTask runs only once.
     */
    public class LoadVideosTask extends AsyncTask<Void, Void, Void> {

        public LoadVideosTask() {
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            try {
                // The flag shows the dot indicator for a single load and is then cleared. Every
                // later load shows no indicator.
                if (ApplicationClass.enabled == true) {
                    dotProgress.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    ApplicationClass.enabled = false;
                } else {
                    dotProgress.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                }

            } catch (Exception e) {

            }

        }

        /**
         * Any exception stops the rebuild at that step and is printed. doInBackground still
         * returns normally, so onPostExecute runs and hides the indicators.
         */
        public Void doInBackground(Void... params) {
            try {

                FileUtils.loadImages(getActivity());

                // recentItems is emptied right before loadVideos; the delete, move and copy tasks
                // do the same before their own loadVideos call.
                GalleryStore.recentItems.clear();
                FileUtils.loadVideos(getActivity());
                GalleryStore.folderItems.clear();
                // folderItems is rebuilt as a copy of allItems in the same order. Selection
                // positions refer to this list, so it must not be reordered while a selection is
                // open.
                Iterator it = GalleryStore.allItems.iterator();
                while (it.hasNext()) {
                    GalleryStore.folderItems.add((CustomMedia) it.next());
                }

                // favoriteItems is emptied before loadAudio, and imageItems before the loop below,
                // which fills imageItems only from favoriteItems.
                GalleryStore.favoriteItems.clear();
                FileUtils.loadAudio(getActivity());

                FileUtils.loadPlaylists();
                GalleryStore.imageItems.clear();

                // keep only the media modified between the saved start date and now
                for (CustomMedia media : GalleryStore.favoriteItems) {
                    SimpleDateFormat dateFormat = VideoFragment.dateFormat;
                    // File.lastModified returns 0 for a missing file, so such an item is dated at
                    // the epoch.
                    Date date = new Date(new File(media.mediaPath).lastModified());
                    Date modifiedRes = dateFormat.parse(dateFormat.format(date));
                    // "Now" is taken again for every item, so the upper bound moves forward during
                    // a long scan.
                    currentDate = dateFormat.format(Calendar.getInstance().getTime());
                    Date date1 = dateFormat.parse(currentDate);
                    // Both ends are inclusive, so media stamped exactly at the start date or at
                    // the current second are kept.
                    if (modifiedRes.compareTo(startDate) >= 0 && modifiedRes.compareTo(date1) <= 0) {
                        GalleryStore.imageItems.add(media);
                    }
                }

                return null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            try {
                // The adapter is only notified when the list has items. A load that finds nothing
                // leaves the old rows on screen.
                if (adapter != null && GalleryStore.folderItems.size() > 0) {
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
            }

            // Stops the pull-to-refresh spinner whether or not the load found anything.
            if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
            // Whichever indicator onPreExecute showed is hidden once the load ends.
            if (progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
            }
            if (dotProgress.getVisibility() == View.VISIBLE) {
                dotProgress.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Builds the mode's menu, resets the selection when a mode starts, dispatches the menu
     * actions, and clears the row overlays when the mode ends.
     */
    public class ActionModeCallback implements ActionMode.Callback {

        public ActionModeCallback() {
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // The items of menu_moment are the ones handled in onActionItemClicked.
            mode.getMenuInflater().inflate(R.menu.menu_moment, menu);
            // Each new action mode starts with an empty selection sized to the folderItems list as
            // it is at that moment.
            adapter.selected = new boolean[GalleryStore.folderItems.size()];
            adapter.selectedItems = new SparseBooleanArray();
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }


        @SuppressLint("WrongConstant")
        @Override
        public boolean onActionItemClicked(final ActionMode actionMode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.menu_share:
                    // ShareTask can still read the selection after the mode finishes, because
                    // onDestroyActionMode clears only selectedItems. selected is replaced only
                    // when a new mode is created.
                    new ShareTask().execute();
                    actionMode.finish();
                    return true;

                case R.id.menu_private:
                    // Choosing "no" only closes the dialog, and the mode stays open with its
                    // selection.
                    final Dialog selectPrivate = new Dialog(getContext(), R.style.ios_sheet_style);
                    selectPrivate.setContentView(R.layout.private_video_dialog);
                    selectPrivate.setCancelable(false);
                    selectPrivate.show();
                    TextView no = selectPrivate.findViewById(R.id.no);
                    TextView yes = selectPrivate.findViewById(R.id.yes);
                    no.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            selectPrivate.dismiss();
                        }
                    });
                    yes.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            selectPrivate.dismiss();
                            // The hide task runs only after the user confirms, and the dialog
                            // cannot be dismissed by tapping outside it.
                            new PrivateTask().execute();
                            // This actionMode is the callback's parameter, not the static field.
                            actionMode.finish();

                        }
                    });
                    return true;

                case R.id.menu_Addto:
                    Dialog dialog = new Dialog(getActivity(), R.style.ios_sheet_style);
                    dialog.setContentView(R.layout.superdialog_move_copy);
                    dialog.setCancelable(false);
                    ((TextView) dialog.findViewById(R.id.tvCopyTitle)).setText("Copy To");
                    dialog.findViewById(R.id.tvCopyCancel).setOnClickListener(new DialogCancelListener(VideoFragment.this, dialog));
                    GridView lvCopy = (GridView) dialog.findViewById(R.id.lvFolder);
                    // The grid lists GalleryStore.videoSummaries as target folders;
                    // FolderMoveListener and NewAlbumClickListener receive this fragment and the
                    // dialog.
                    lvCopy.setAdapter(new FolderAdapter(getActivity(), GalleryStore.videoSummaries));
                    lvCopy.setOnItemClickListener(new FolderMoveListener(VideoFragment.this, dialog));
                    dialog.findViewById(R.id.tvCreateNew).setOnClickListener(new NewAlbumClickListener(VideoFragment.this, dialog));
                    dialog.show();
                    // The mode closes as soon as the dialog shows, but selected keeps its values
                    // for the task started from the dialog.
                    actionMode.finish();
                    return false;

                case R.id.menu_delete: {
                    final Dialog deleteDialog = new Dialog(getActivity(), R.style.ios_sheet_style);
                    deleteDialog.setContentView(R.layout.superdialog_delete);

                    TextView dialogCancel = (TextView) deleteDialog.findViewById(R.id.tvCopyCancel);
                    TextView dialogConfirm = (TextView) deleteDialog.findViewById(R.id.txtDialogConfirm);
                    TextView tvSelected = (TextView) deleteDialog.findViewById(R.id.txtWarning);

                    // The count is the number of entries in selectedItems at the moment the dialog
                    // opens, for example "Are you sure to delete 2 files?".
                    tvSelected.setText(new StringBuilder().append("Are you sure to delete ").append(adapter.selectedItems.size()).append(" files?").toString());

                    dialogCancel.setOnClickListener(new View.OnClickListener() {
                        public final void onClick(View clickedView) {
                            DialogUtils.dismissDialog(deleteDialog);
                        }
                    });
                    dialogConfirm.setOnClickListener(new View.OnClickListener() {
                        public final void onClick(View clickedView) {
                            // The confirmation dialog is dismissed before the delete task starts,
                            // and the task then shows its own non-cancelable dialog.
                            DialogUtils.dismissDialog(deleteDialog);
                            (new DeleteTask()).execute();
                        }
                    });
                    deleteDialog.show();

                    // The count is read before this call because finishing runs
                    // onDestroyActionMode, which clears selectedItems. DeleteTask later reads
                    // selected, which finishing leaves as it is.
                    actionMode.finish();
                    return true;
                }

                default:
                    return false;
            }
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Only the sparse map is cleared here. The boolean array is replaced when the next
            // action mode is created.
            adapter.selectedItems.clear();
            adapter.notifyDataSetChanged();
            // This assigns the static field, since the parameter here is named mode. Clearing it
            // lets toggleSelection start a new mode on the next long press.
            actionMode = null;
        }
    }

    /**
     * Binds headers and video rows through VideoBaseAdapter's bindHeader and bindVideo, and keeps
     * the selection that the fragment and the file tasks read.
     */
    public class VideoAdapter extends VideoBaseAdapter {

        public boolean[] selected;
        public SparseBooleanArray selectedItems;
        public ClickableHolder listener;
        public Context context;

        public VideoAdapter(Context context, ClickableHolder listener) {
            this.context = context;
            this.listener = listener;
            // The array is sized from folderItems at construction, which in onCreateView comes
            // before any load. onCreateActionMode and setItemSelected size it again later.
            selected = new boolean[GalleryStore.folderItems.size()];
            selectedItems = new SparseBooleanArray();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type -2 gets the header layout, and every other type gets the video row.
            return new VideoViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(viewType == -2
                                    ? R.layout.superadapter_time_line_header
                                    : R.layout.video_item,
                            parent, false));
        }

        @Override
        public void bindHeader(RecyclerView.ViewHolder holder, String date) {
            ((VideoViewHolder) holder).headerView.setText(date);
            // A header is no video: a long press on it selects nothing.
            holder.itemView.setOnLongClickListener(null);
        }

        /**
         * Fills a video row and gives it the row listeners, built with the video's index in
         * folderItems (not the row's position, which counts headers and ads).
         */
        @Override
        public void bindVideo(RecyclerView.ViewHolder b0, int position) {
            VideoViewHolder holder = (VideoViewHolder) b0;
            // Here position is an index into folderItems, so the row shows the media stored there.
            File file = new File(GalleryStore.folderItems.get(position).mediaPath);
            holder.nameView.setText(file.getName());
            holder.sizeView.setText(FileUtils.formatSize(file.length()));
            Glide.with(context).load(file.getPath()).placeholder(R.drawable.placeholder).into(holder.thumbnailView);
            // The title field doubles as a duration cache. Null means not computed yet:
            // DurationLoader fills it, and later binds of the same item show it directly.
            String duration = GalleryStore.folderItems.get(position).title;
            if (duration == null) {
                new DurationLoader(holder.durationView, position).execute();
            } else {
                holder.durationView.setText(duration);
            }
            // The selection overlay is visible exactly when selectedItems holds true for this
            // index.
            holder.selectedLayout.setVisibility(selectedItems.get(position) ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(new MomentClickListener(this, position));
            holder.itemView.setOnLongClickListener(new MomentLongClickListener(this, position));
            holder.selectedLayout.setOnClickListener(new PositionClickListener(this, position));
        }

        /**
         * Reads a media file's duration off the main thread, formats it, and stores the text in
         * the item's title as well as the row's TextView.
         */
        public final class DurationLoader extends AsyncTask<Void, Void, String> {
            public TextView textView;
            public int position;
            public DurationLoader(TextView textView, int position) {
                this.textView = textView;
                this.position = position;
            }


            @Override
            public void onPreExecute() {
                // The old row's duration is blanked while the new one loads, so a recycled view
                // does not show the previous video's time.
                textView.setText("");
                super.onPreExecute();

            }

            @Override
            public String doInBackground(Void... params) {

                try {
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    mediaMetadataRetriever.setDataSource(GalleryStore.folderItems.get(position).mediaPath);
                    // A missing duration or a non-numeric one makes the parse throw. The catch
                    // then leads to the "00:00" fallback below.
                    String duration = String.valueOf(Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
                    if (duration != null) {
                        // Integer.parseInt throws for durations above Integer.MAX_VALUE
                        // milliseconds, about 24.8 days, and those also end as "00:00".
                        long mediaDuration = Integer.parseInt(duration);
                        // Durations of one hour or more use HH:MM:SS and shorter ones use MM:SS.
                        // For example, 3723000 ms gives 01:02:03, and 125000 ms gives 02:05.
                        if (TimeUnit.MILLISECONDS.toHours(mediaDuration) > 0) {
                            String hms = String.format(Locale.getDefault(), "%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(mediaDuration),
                                    TimeUnit.MILLISECONDS.toMinutes(mediaDuration) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(mediaDuration)),
                                    TimeUnit.MILLISECONDS.toSeconds(mediaDuration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(mediaDuration)));
                            mediaMetadataRetriever.release();
                            return hms;
                        } else {
                            String hms = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(mediaDuration),
                                    TimeUnit.MILLISECONDS.toSeconds(mediaDuration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(mediaDuration)));
                            mediaMetadataRetriever.release();
                            return hms;
                        }

                    } else {
                        mediaMetadataRetriever.release();
                    }
                } catch (Exception e) {

                }
                // This is the text for any file whose duration could not be read or formatted.
                return "00:00";
            }

            @SuppressLint("WrongConstant")
            @Override
            public void onPostExecute(String result) {
                // Stores the formatted duration in the item's title, keyed by the same position
                // the holder was bound to.
                GalleryStore.folderItems.get(position).title=result;
                    textView.setVisibility(View.VISIBLE);
                      textView.setText(result);

            }
        }

        /**
         * Serves both layouts. Views missing from the inflated layout stay null: a header holder
         * has no thumbnail or name views, and a video row has no headerView.
         */
        public class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
            public ImageView thumbnailView;
            public ImageView moreButton;
            public TextView nameView;
            public TextView sizeView;
            public TextView durationView;
            public LinearLayout itemLayout;
            public RelativeLayout selectedLayout;
            public TextView headerView;


            public VideoViewHolder(View view) {
                super(view);
                headerView = view.findViewById(R.id.txtHeader);


                thumbnailView = view.findViewById(R.id.ivSplash);
                selectedLayout = view.findViewById(R.id.llSelected);
                nameView = view.findViewById(R.id.vname);
                sizeView = view.findViewById(R.id.vsize);
                durationView = view.findViewById(R.id.v_duration);
                itemLayout = view.findViewById(R.id.main_l);
                moreButton = view.findViewById(R.id.more);

                view.setOnLongClickListener(this);

            }


            /**
             * A long press both toggles selection and opens the selection mode when none is
             * active. Haptic constant 0 is the standard long-press feedback.
             */
            @Override
            public boolean onLongClick(View v) {
                ((VideoFragment) listener).toggleSelection(getAdapterPosition());
                v.performHapticFeedback(0);
                return true;
            }
        }
    }

    /**
     * Collects a Uri for each selected item in the background, closes the mode, and hands the Uris
     * to FileUtils.shareFiles.
     */
    public class ShareTask extends AsyncTask<Void, Integer, Void> {

        public ArrayList<Uri> uris = new ArrayList<>();

        public ShareTask() {
        }

        public void onPreExecute() {
            super.onPreExecute();
            uris.clear();
        }

        public Void doInBackground(Void[] params) {

            // The try sits inside the loop, so a position missing from folderItems only skips that
            // item and the rest are still shared.
            for (int position = 0; position < adapter.selected.length; position++) {
                try {
                    if (adapter.selected[position]) {
                        File file = new File(GalleryStore.folderItems.get(position).mediaPath);
                        try {
                            // The authority is the package name plus ".provider" and must match a
                            // FileProvider declared under that name. getUriForFile throws for a
                            // path outside the provider's configured roots, and that case falls
                            // back to a plain file Uri.
                            uris.add(FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider",file));
                        } catch (Exception e) {
                            e.printStackTrace();
                            uris.add(Uri.fromFile(file));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            // The mode was usually finished when the task started, and onDestroyActionMode then
            // set the field to null, so this check normally skips the call.
            if (actionMode != null) {
                actionMode.finish();
            }
            FileUtils.shareFiles(getActivity(), uris);
        }
    }

    /**
     * Deletes the selected media. For each item the file delete must succeed before its favorite
     * is removed and it leaves folderItems. The task then reloads the shared lists and refreshes
     * both screens.
     */
    public class DeleteTask extends AsyncTask<Void, Integer, Void> {

        public MediaDatabase dbHelper;
        public Dialog dialog;

        public DeleteTask() {
        }

        public void onPreExecute() {
            super.onPreExecute();
            // The database helper is opened on the main thread before the background loop and
            // closed in onPostExecute.
            dbHelper = new MediaDatabase(getActivity());

            dialog = new Dialog(getActivity(), R.style.ios_sheet_style);
            dialog.setContentView(R.layout.super_dialog_delete);
            dialog.setCancelable(false);
            dialog.show();
        }

        public Void doInBackground(Void[] params) {

            try {
                int position = adapter.selected.length;
                // Walks from the last index down so that removing an item from folderItems leaves
                // the lower indices still to be visited pointing at the same media. The indices in
                // selected match positions in folderItems.
                while (--position >= 0) {
                    if (adapter.selected[position]) {
                        // Worked example: with selected [true, false, true] and folderItems [a, b,
                        // c], index 2 removes c to give [a, b], then index 0 removes a to give
                        // [b].
                        if (FileUtils.deleteMedia(getActivity(), GalleryStore.folderItems.get(position))) {
                            dbHelper.removeFavorite(GalleryStore.folderItems.get(position).mediaId);
                            GalleryStore.folderItems.remove(position);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("WrongConstant")
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            dbHelper.close();

            if (actionMode != null) {
                actionMode.finish();
            }
            FileUtils.loadVideoItems(getActivity());
            FileUtils.refreshMedia(getActivity());
            // The recent and summary lists are cleared here and rebuilt by the refresh calls and
            // the reload that follow.
            GalleryStore.recentItems.clear();
            // The summaries are emptied before loadAlbums runs, and the copy dialog's folder grid
            // shows that list.
            GalleryStore.videoSummaries.clear();
            FileUtils.loadVideos(getActivity());
            FileUtils.loadAlbums(getActivity());

            // Refreshes the main screen's adapter through its static instance after the shared
            // lists are rebuilt.
            AlbumFragment2.adapter.notifyDataSetChanged();
            new LoadVideosTask().execute();
            new Handler().postDelayed(new TargetRunnable(this), 1000);
            Toast.makeText(getActivity(), "Delete successful", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Hides the selected media. Each file is copied to a randomly named file in the same folder
     * and recorded as hidden in the database, then the original is deleted and leaves folderItems.
     */
    public class PrivateTask extends AsyncTask<Void, Integer, Void> {

        public MediaDatabase dbHelper;
        public Dialog dialog;

        public PrivateTask() {
        }

        public void onPreExecute() {
            super.onPreExecute();
            dbHelper = new MediaDatabase(getActivity());
            dialog = new Dialog(getActivity(), R.style.ios_sheet_style);
            dialog.setContentView(R.layout.superdialog_progress);
            dialog.setCancelable(false);
            dialog.show();
        }

        public Void doInBackground(Void[] params) {

            try {
                int position = adapter.selected.length;
                // Counts down for the same reason as the delete loop: remove(position) only shifts
                // items above the current index, and those have already been handled.
                while (--position >= 0) {
                    if (adapter.selected[position]) {
                        File file = new File(GalleryStore.folderItems.get(position).mediaPath);
                        // copy the file beside the original under a random 30-character name
                        Random random = new SecureRandom();
                        // The 36 symbols are the upper-case letters and digits.
                        char[] chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".toCharArray();
                        char[] randomName = new char[30];
                        for (int i = 0; i < 30; i++) {
                            // nextInt(36) picks each of the 36 symbols with equal chance,
                            // independently for every position.
                            randomName[i] = chars[random.nextInt(chars.length)];
                        }
                        // The copy sits in the same directory with no extension. With 36 symbols
                        // and 30 characters, there are 36^30 possible names.
                        File encryptFile = new File(file.getParent() + File.separator + new String(randomName));
                        // The original is deleted only after the copy returns true and the new
                        // file exists. If the copy fails, the item stays untouched.
                        if (FileUtils.copyFile(file.getAbsolutePath(), encryptFile.getAbsolutePath())) {
                            if (encryptFile.exists()) {
                                FileUtils.deleteMedia(getActivity(), GalleryStore.folderItems.get(position));

                                // Both database calls read the item at this position, so they must
                                // run before remove(position) drops it from the list.
                                dbHelper.addHidden(GalleryStore.folderItems.get(position), encryptFile.getAbsolutePath());
                                dbHelper.removeFavorite(GalleryStore.folderItems.get(position).mediaId);
                                GalleryStore.folderItems.remove(position);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("WrongConstant")
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The progress dialog is dismissed before the refresh, so it closes even when the
            // refresh below fails.
            DialogUtils.dismissDialog(dialog);
            dbHelper.close();
            if (actionMode != null) {
                actionMode.finish();
            }

            try {
                // getActivity() is null once the fragment is detached, and the refresh is then
                // skipped instead of given a null context.
                if (getActivity() != null) {
                    FileUtils.loadVideoItems(getActivity());
                    FileUtils.refreshMedia(getActivity());
                }
            } catch (Exception e) {
            }

            new LoadVideosTask().execute();
            Toast.makeText(getActivity(), "Added to private", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Moves the selected media into destinationFolder by copying and then deleting each source,
     * and updates folderItems and the favorites to match.
     */
    public class MoveTask extends AsyncTask<Void, Integer, Void> {

        public MediaDatabase dbHelper;
        public Dialog dialog;

        public MoveTask() {
        }

        public void onPreExecute() {
            super.onPreExecute();
            dbHelper = new MediaDatabase(getActivity());

            dialog = new Dialog(getActivity(), R.style.ios_sheet_style);
            dialog.setContentView(R.layout.superdialog_progress);
            dialog.setCancelable(false);
            dialog.show();
        }

        public Void doInBackground(Void[] params) {

            try {
                // Counts down so that each remove(position) leaves the positions of the items not
                // yet visited unchanged.
                int position = adapter.selected.length;
                while (--position >= 0) {
                    if (adapter.selected[position]) {
                        File file = new File(GalleryStore.folderItems.get(position).mediaPath);
                        // The copy keeps the source file name inside destinationFolder.
                        File destinationFile = new File(destinationFolder, file.getName());
                        // Skips the item when the destination is the file itself. Otherwise the
                        // copy would land on the source and the delete below would remove the only
                        // copy.
                        if (!destinationFile.getAbsolutePath().equals(file.getAbsolutePath())) {
                            if (FileUtils.copyFile(file.getAbsolutePath(), destinationFile.getAbsolutePath())) {
                                if (destinationFile.exists()) {
                                    // The new file is scanned so the media store lists it at its
                                    // new place.
                                    FileUtils.scanFile(getActivity(), destinationFile);
                                    // The source leaves the list only after the copy exists and
                                    // has been scanned, and only if deleting the original
                                    // succeeds. A failed delete leaves the item selected in place.
                                    if (FileUtils.deleteMedia(getActivity(), GalleryStore.folderItems.get(position))) {
                                        dbHelper.removeFavorite(GalleryStore.folderItems.get(position).mediaId);
                                        GalleryStore.folderItems.remove(position);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("WrongConstant")
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            dbHelper.close();

            if (actionMode != null) {
                actionMode.finish();
            }
            try {
                FileUtils.loadVideoItems(getActivity());
                FileUtils.refreshMedia(getActivity());
                GalleryStore.recentItems.clear();
                GalleryStore.videoSummaries.clear();
                FileUtils.loadVideos(getActivity());
                FileUtils.loadAlbums(getActivity());

                // Because this sits inside the try, a failure in any reload step skips the notify;
                // the new LoadVideosTask still starts below.
                AlbumFragment2.adapter.notifyDataSetChanged();
            } catch (Exception e) {
            }

            new LoadVideosTask().execute();
            // The progress dialog closes only after the reload has been started.
            DialogUtils.dismissDialog(dialog);
            Toast.makeText(getActivity(), "Move successful", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies the selected media into destinationFolder. Nothing is removed from folderItems or the
     * favorites, so this task needs no database helper.
     */
    public class CopyTask extends AsyncTask<Void, Integer, Void> {

        public Dialog dialog;

        public CopyTask() {
        }

        public void onPreExecute() {
            super.onPreExecute();
            dialog = new Dialog(getActivity(), R.style.ios_sheet_style);
            dialog.setContentView(R.layout.superdialog_progress);
            dialog.setCancelable(false);
            dialog.show();
        }

        @SuppressLint("WrongConstant")
        public Void doInBackground(Void[] params) {


            try {
                int position = adapter.selected.length;
                while (--position >= 0) {
                    if (adapter.selected[position]) {
                        // Copying leaves the source and folderItems unchanged. Only the new file
                        // is scanned so it appears in media listings.
                        File file = new File(GalleryStore.folderItems.get(position).mediaPath);
                        File destinationFile = new File(destinationFolder, file.getName());
                        if (!destinationFile.getAbsolutePath().equals(file.getAbsolutePath())) {
                            if (FileUtils.copyFile(file.getAbsolutePath(), destinationFile.getAbsolutePath())) {
                                if (destinationFile.exists()) {
                                    FileUtils.scanFile(getActivity(), destinationFile);
                                    // The snackbar length 0 is Snackbar.LENGTH_LONG. One snackbar
                                    // is made for each copied file.
                                    Snackbar.make(videoList, "Copied Sucessfully.", 0)
                                            .setAction("Okay", new NoOpClickListener(this))
                                            .show();
                                }
                            }
                        } else {
                            // An item whose destination equals its own path is reported and not
                            // copied.
                            Snackbar.make(videoList, "Opps!! Not Copied. Path are same.", 0)
                                    .setAction("Okay", new NoOpClickListener(this))
                                    .show();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;


        }

        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            if (actionMode != null) {
                actionMode.finish();
            }
            try {
                FileUtils.loadVideoItems(getActivity());
                FileUtils.refreshMedia(getActivity());
                GalleryStore.recentItems.clear();
                GalleryStore.videoSummaries.clear();
                FileUtils.loadVideos(getActivity());
                FileUtils.loadAlbums(getActivity());
                AlbumFragment2.adapter.notifyDataSetChanged();
            } catch (Exception e) {
            }

            // This reload runs even when the refresh above failed, and the progress dialog closes
            // after it has started.
            new LoadVideosTask().execute();
            DialogUtils.dismissDialog(dialog);

        }
    }

}
