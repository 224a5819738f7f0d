/*
 * Shows the videos of one album in a grid, lets the user play one, and runs copy, move, delete,
 * share, make-private and queue actions on the checked ones. onCreate fills the shared static list
 * GalleryStore.hiddenItems from GalleryStore.recentItems and hands it to VideoAdapter, which reads
 * that list by index on every call. A multi-choice action mode marks rows in the adapter's
 * checkedItems array. The AsyncTask subclasses walk that array against the same indexes of
 * hiddenItems in the background and change the list only in onPostExecute, on the main thread.
 * Copy and move set needsReload, which makes Back and finishIfEmpty reload the global video and
 * album lists through ReloadTask before the screen closes.
 */
package com.solvera.video.vidplayerhd.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.common.DialogUtils;

import app.video.player.core.ads.AdManager;
import app.video.player.core.ads.AdSettings;
import app.album.ui.AlbumFragment2;
import app.media.adapter.FolderAdapter;
import app.media.model.CustomMedia;
import app.ui.PrivateVideoClickListener;
import app.ui.VideoItemActionListener;
import app.ui.VideoItemConfirmListener;
import app.ui.VideoItemQueueListener;
import app.media.util.DateUtils;
import app.media.util.FileUtils;
import app.media.util.GalleryStore;
import app.media.util.MediaDatabase;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.solvera.video.vidplayerhd.R;

import java.io.File;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * The activity and its inner tasks read and write the public fields below, so a task sees the
 * targetFolder, copyMode and adapter left by the dialog or action mode that started it.
 */
public class VideoItemActivity extends AppCompatActivity {
    /**
     * Set to this in the constructor; the inner classes use it as the Context for dialogs, intents
     * and toasts.
     */
    public Activity activity;
    /**
     * Null until onCreate finds at least one video for the album; onResume and
     * onOptionsItemSelected check it for null before use.
     */
    public VideoAdapter adapter;
    /**
     * The string from the intent extra under GalleryStore.bucketIdKey; onCreate keeps each recent
     * item whose takenTime equals it.
     */
    public String albumPath;
    /**
     * Non-null only between onCreateActionMode and onDestroyActionMode; getView shows the check
     * overlay only while it is set, and the tasks end it when done.
     */
    public ActionMode actionMode;
    /**
     * Flipped by the select menu item. onCreateActionMode sets it to true, so the first tap on
     * that item checks every row and the next tap clears them.
     */
    public boolean selectionMode;
    /**
     * Absolute path of the folder CopyTask and MoveTask write into, set just before either task
     * starts.
     */
    public String targetFolder;
    public Toolbar toolbar;
    public String albumTitle;
    /**
     * A value from 0 to 2, drawn in onCreate and logged.
     */
    public int randomIndex;
    /**
     * Set by CopyTask after a copy succeeds and by MoveTask's loop; while true, Back and
     * finishIfEmpty run ReloadTask, which reloads the global lists and then finishes, instead of
     * closing at once.
     */
    public boolean needsReload = false;
    public GridView gridView;
    /**
     * True starts CopyTask and titles the folder dialog "Copy To"; false starts MoveTask under
     * "Move To".
     */
    public boolean copyMode = true;
    /**
     * The grid index last tapped, used both to look up the video path and as the "video_position"
     * extra.
     */
    public int selectedPosition;
    public DotProgressBar progressBar;




    /**
     * The activity is its own Context, so activity can be set before onCreate runs.
     */
    public VideoItemActivity() {
        activity = this;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * On return from the player or another screen the list may have shrunk. With no action mode
     * open and an adapter set, a non-empty list is redrawn and an empty one closes the screen;
     * with an action mode open the grid is left as it is.
     */
    @Override
    public void onResume() {
        super.onResume();
        getSharedPreferences("colum_count", 0);
        if (actionMode == null && adapter != null) {
            if (GalleryStore.hiddenItems.size() > 0)
                adapter.notifyDataSetChanged();
            else
                finish();
        }
    }

    /**
     * Back from the toolbar arrow and from the tvBack view both end here. A pending reload runs
     * first and ReloadTask's onPostExecute finishes the activity; otherwise Back is handed to the
     * dispatcher.
     */
    @Override
    public void onBackPressed() {
        if (needsReload) {
            new ReloadTask(null).execute(new Void[0]);
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }

    }

    /**
     * Called when move, delete and make-private finish. It does nothing while the list still has
     * items; once the list is empty it either reloads and then closes, or closes at once.
     */
    public void finishIfEmpty() {
        if (GalleryStore.hiddenItems.size() <= 0) {
            if (needsReload)
                new ReloadTask(null).execute(new Void[0]);
            else
                finish();
        }
    }

    /**
     * Order matters: the list must be filled before VideoAdapter is built, and the item click and
     * multi-choice listeners are installed only when that list is non-empty, so an empty album
     * gets neither.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        setContentView( R.layout.superactivity_album_item);

        RelativeLayout adcontainer = findViewById(R.id.adtext);
        LinearLayout bannerContainer = findViewById(R.id.banner_container);
        // AdManager builds the banner with adcontainer as its second argument; the returned view
        // goes into banner_container.
        View bannerView = AdManager.getInstance()
                .getBannerView(this, adcontainer);
        bannerContainer.addView(bannerView);

        Random rn = new Random();
        randomIndex = rn.nextInt(3);
        Log.d("RANDOM", "Number : " + randomIndex);

        // The starting intent must carry extras, as getExtras() is dereferenced directly; the two
        // keys give the toolbar title and the value the album filter matches.
        albumTitle = getIntent().getExtras().getString(GalleryStore.albumNameKey);

        albumPath = getIntent().getExtras().getString(GalleryStore.bucketIdKey);

        toolbar = findViewById( R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar() returns the toolbar just passed to setSupportActionBar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_back);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        ((TextView) toolbar.findViewById( R.id.tvTooltitle)).setText(albumTitle);
        gridView = findViewById(R.id.gvAlbumItem);

       // tvNodata is hidden up front; an empty album is reported by a toast further down instead.
       findViewById(R.id.tvNodata).setVisibility(View.GONE);

        // CHOICE_MODE_MULTIPLE_MODAL makes a long press open an action mode; the null listener is
        // replaced below once the album is known to have videos.
        gridView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
        gridView.setMultiChoiceModeListener((AbsListView.MultiChoiceModeListener) null);
        gridView.setTextFilterEnabled(true);
        progressBar = findViewById(R.id.progress);

        progressBar.setVisibility(View.VISIBLE);  // DotProgressBar

        // The tvBack view plays the bounce animation and then takes the same Back path as the
        // toolbar arrow.
        findViewById( R.id.tvBack).setOnClickListener(new BackClickListener(this));

        if (progressBar.getVisibility() == View.GONE) {
            progressBar.setVisibility(View.VISIBLE);
        }

        // hiddenItems is a static list shared across screens, so it is emptied before this album's
        // items go in; any exception from clear is ignored.
        try {
            GalleryStore.hiddenItems.clear();
        } catch (Exception e) {
        }
        adapter = null;
        MediaDatabase mediaDatabase = new MediaDatabase(activity);
        // Picks the album's videos out of the global recent list by exact string match, keeping
        // their order there. Example: with albumPath "42", only items whose takenTime is "42" are
        // added.
        for (CustomMedia hiddenVideo : GalleryStore.recentItems) {
            if (hiddenVideo.takenTime.equals(albumPath)) {
                GalleryStore.hiddenItems.add(hiddenVideo);
            }
        }

        FileUtils.refreshMedia(this);
        // The progress bar, shown earlier in onCreate, is hidden again once the list has been
        // built and refreshed.
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
        mediaDatabase.close();
        if (GalleryStore.hiddenItems == null) {
            finish();

        } else if (GalleryStore.hiddenItems.size() > 0) {
            // The adapter's constructor reads hiddenItems, so it is built only after the filtering
            // loop above.
            adapter = null;
            adapter = new VideoAdapter( VideoItemActivity.this, activity);
            gridView.setAdapter(adapter);

                // A tap opens ActivityPlayer with the tapped video's path, its index and the
                // "VIDEO_LIST" source tag. The three branches build the same intent and differ
                // only in whether an ad is shown first.
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // With ads enabled and one ready, the player starts only from the ad's
                        // onComplete callback, after AdSettings.timer is started; with no ad
                        // ready, or ads off, the player opens at once.
                        if (AdSettings.adsEnabled) {
                            if (AdManager.getInstance().isAdReady(VideoItemActivity.this)) {
                                AdManager.getInstance().showAd(new AdManager.ShowCallback() {
                                    @Override
                                    public void onComplete() {
                                        AdSettings.timer.start();
                                        selectedPosition = position;
                                        Intent intent = new Intent(activity, ActivityPlayer.class);
                                        // hiddenItems is read when the callback runs, which for
                                        // the ad path is after the ad closes, not when the row was
                                        // tapped.
                                        intent.putExtra("video_path", GalleryStore.hiddenItems.get(
                                                selectedPosition).mediaPath);
                                        intent.putExtra("video_position",  selectedPosition);
                                        intent.putExtra("FROM", "VIDEO_LIST");
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                selectedPosition = position;
                                Intent intent = new Intent(activity, ActivityPlayer.class);
                                intent.putExtra("video_path", GalleryStore.hiddenItems.get(
                                        selectedPosition).mediaPath);
                                intent.putExtra("video_position",  selectedPosition);
                                intent.putExtra("FROM", "VIDEO_LIST");
                                startActivity(intent);
                            }
                        } else {
                            selectedPosition = position;
                            Intent intent = new Intent(activity, ActivityPlayer.class);
                            intent.putExtra("video_path", GalleryStore.hiddenItems.get(
                                    selectedPosition).mediaPath);
                            intent.putExtra("video_position",  selectedPosition);
                            intent.putExtra("FROM", "VIDEO_LIST");
                            startActivity(intent);
                        }
                    }
                });

            // Keeps the title count and the adapter's marks in step with the grid's own checked
            // state while rows are toggled during the action mode.
            gridView.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
                public void onItemCheckedStateChanged(ActionMode mode, int position, long id,
                                                      boolean checked) {
                    // getCheckedItemCount counts the grid's checks; three checked rows give "3
                    // Selected".
                    mode.setTitle(String.valueOf(gridView.getCheckedItemCount()) + " Selected");
                    adapter.setChecked(position, checked);
                }

                // Allocates a fresh checkedItems array, one entry per current item, and a new
                // SparseBooleanArray, so each action mode starts with no marks. selectionMode is
                // set to true here, and the select item reads it.
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    actionMode = mode;
                    selectionMode = true;
                    VideoAdapter videoAdapter = adapter;
                    // Throws NullPointerException at once if no adapter has been set.
                    Objects.requireNonNull(videoAdapter);
                    videoAdapter.checkedItems = new boolean[GalleryStore.hiddenItems.size()];
                    videoAdapter.checkedPositions = new SparseBooleanArray();
                    mode.getMenuInflater().inflate(R.menu.menu_select, menu);
                    return true;
                }

                // Returning false tells the framework the menu was not changed.
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                // Every handled item returns false and only unknown ids reach the default branch.
                // Copy, move, delete, private and share start their work through dialogs or tasks
                // and leave ending the action mode to those tasks.
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    switch (item.getItemId()) {
                        // copyMode is set before the dialog opens because the dialog's folder tap
                        // reads it to choose CopyTask or MoveTask.
                        case R.id.menu_copy:
                            copyMode = true;
                            showCopyMoveDialog();
                            break;
                        case R.id.menu_delete:
                            // The count in the warning is taken when the dialog opens; DeleteTask
                            // later reads the adapter's checkedItems, not this count. Cancel only
                            // dismisses, so the action mode stays open with its checks.
                            final Dialog dialogdeleteVideo = new Dialog(activity, R.style.ios_sheet_style);
                            dialogdeleteVideo.setContentView(R.layout.superdialog_delete);
                            TextView txtCancel = dialogdeleteVideo.findViewById(R.id.tvCopyCancel);
                            TextView txtConfirm = dialogdeleteVideo.findViewById(R.id.txtDialogConfirm);
                            TextView txtWarning = dialogdeleteVideo.findViewById(R.id.txtWarning);
                            txtWarning.setText(new StringBuilder("Are you sure to delete ").append(gridView.getCheckedItemCount()).append(" files?").toString());
                            txtCancel.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    DialogUtils.dismissDialog(dialogdeleteVideo);
                                }
                            });
                            txtConfirm.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    DialogUtils.dismissDialog(dialogdeleteVideo);
                                    new DeleteTask(null).execute(new Void[0]);
                                }
                            });
                            dialogdeleteVideo.show();
                            break;
                        case R.id.menu_move:
                            copyMode = false;
                            showCopyMoveDialog();
                            break;
                        case R.id.menu_private:
                            // Not cancelable, so only the yes and no views close it; yes starts
                            // PrivateTask on the checked items.
                            final Dialog privateVideoDialog = new Dialog(VideoItemActivity.this, R.style.ios_sheet_style);
                            privateVideoDialog.setContentView(R.layout.private_video_dialog);
                            privateVideoDialog.setCancelable(false);
                            privateVideoDialog.show();

                            TextView no = privateVideoDialog.findViewById(R.id.no);
                            TextView yes = privateVideoDialog.findViewById(R.id.yes);

                            no.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    privateVideoDialog.dismiss();
                                }
                            });

                            yes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    privateVideoDialog.dismiss();
                                    new PrivateTask(null).execute(new Void[0]);
                                }
                            });

                            break;
                        // Toggles between clearing and checking every row. selectionMode starts
                        // true from onCreateActionMode, so the first tap takes the second path: it
                        // checks all rows and sets the cancel icon, and the next tap clears them
                        // and shows "0 Selected".
                        case R.id.menu_select:
                            if (!selectionMode) {
                                item.setIcon(R.drawable.menu_checked);
                                selectionMode = true;
                                // Clears both the adapter's array and the grid's check, index by
                                // index, across the length fixed when the action mode opened.
                                for (int i = 0; i < adapter.checkedItems.length; i++) {
                                    adapter.checkedItems[i] = false;
                                    gridView.setItemChecked(i, false);
                                }
                                mode.setTitle("0 Selected");
                                break;
                            }
                            item.setIcon(R.drawable.menu_cancel);
                            selectionMode = false;
                            int i2 = 0;
                            // Marks every row in both places; the title is then set from the
                            // grid's count, so 12 rows give "12 Selected".
                            while (true) {
                                boolean[] checked = adapter.checkedItems;
                                if (i2 >= checked.length) {
                                    break;
                                } else {
                                    checked[i2] = true;
                                    gridView.setItemChecked(i2, true);
                                    i2++;
                                }
                            }
                            mode.setTitle(gridView.getCheckedItemCount() + " Selected");
                            break;
                        case R.id.menu_share:
                            // ShareTask collects a URI for each checked row and ends the action
                            // mode before the share sheet opens.
                            new ShareTask(null).execute(new Void[0]);
                            break;
                        default:
                            return false;
                    }
                    return false;
                }

                // Runs when the mode is closed by the user or by a task's actionMode.finish(). It
                // clears every mark in place rather than dropping the array, redraws so the
                // overlays disappear, and nulls actionMode, which onResume, getView and the tasks
                // test.
                public void onDestroyActionMode(ActionMode mode) {
                    int i = 0;
                    while (true) {
                        VideoAdapter videoAdapter = adapter;
                        boolean[] checked = videoAdapter.checkedItems;
                        if (i < checked.length) {
                            checked[i] = false;
                            i++;
                        } else {
                            videoAdapter.checkedPositions.clear();
                            videoAdapter.notifyDataSetChanged();
                            actionMode = null;
                            return;
                        }
                    }
                }
            });

        } else {
            // The empty case leaves the grid with no adapter and no click handling.
            Toast.makeText(activity, "No Image", Toast.LENGTH_SHORT).show();
        }
    }  // OnCREATE END

    /**
     * Offers two ways to pick a destination: a folder taken from GalleryStore.videoSummaries, or a
     * new album folder under FileUtils.getAppFolder(). Both set targetFolder before starting
     * CopyTask or MoveTask, which read it in doInBackground.
     */
    public void showCopyMoveDialog() {
        final Dialog dialogMoveCopy = new Dialog(activity, R.style.ios_sheet_style);
        dialogMoveCopy.setContentView(R.layout.superdialog_move_copy);
        // Not cancelable, so only the cancel view, a folder tap or the create-new view close it.
        dialogMoveCopy.setCancelable(false);
        ((TextView) dialogMoveCopy.findViewById(R.id.tvCopyTitle)).setText(this.copyMode ? "Copy To" : "Move To");
        dialogMoveCopy.findViewById(R.id.tvCopyCancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DialogUtils.dismissDialog(dialogMoveCopy);
            }
        });
        GridView lvFolder = dialogMoveCopy.findViewById(R.id.lvFolder);
        lvFolder.setAdapter(new FolderAdapter(activity, GalleryStore.videoSummaries));
        lvFolder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                DialogUtils.dismissDialog(dialogMoveCopy);
                // The destination is the parent directory of the chosen summary's genre path; a
                // genre of "/x/Movies/clip.mp4" gives "/x/Movies".
                targetFolder = new File(GalleryStore.videoSummaries.get(position).genre).getParent();
                if (copyMode) {
                    new CopyTask(null).execute(new Void[0]);
                } else {
                    new MoveTask(null).execute(new Void[0]);
                }
            }
        });
        dialogMoveCopy.findViewById(R.id.tvCreateNew).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DialogUtils.dismissDialog(dialogMoveCopy);
                final Dialog dialogCreateNew = new Dialog(activity, R.style.ios_sheet_style);
                dialogCreateNew.setContentView(R.layout.superdialog_create_new);
                final EditText adAlbumEditText = dialogCreateNew.findViewById(R.id.txtNewAlbum);
                dialogCreateNew.findViewById(R.id.tvCopyCancel).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        DialogUtils.dismissDialog(dialogCreateNew);
                    }
                });
                dialogCreateNew.findViewById(R.id.txtDialogConfirm).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        String albumName = adAlbumEditText.getText().toString();
                        // An empty name keeps the dialog open with an error on the field; a name
                        // made only of spaces passes this check.
                        if (albumName.isEmpty()) {
                            adAlbumEditText.requestFocus();
                            adAlbumEditText.setError("Album name can not be empty!");
                            return;
                        }
                        // The name becomes a child of the app folder, and an existing folder of
                        // that name is reused.
                        File newAlbum = new File(FileUtils.getAppFolder(), albumName);
                        if (!newAlbum.exists()) {
                            newAlbum.mkdir();
                        }
                        targetFolder = newAlbum.getAbsolutePath();
                        DialogUtils.dismissDialog(dialogCreateNew);
                        if (copyMode) {
                            new CopyTask(null).execute(new Void[0]);
                        } else {
                            new MoveTask(null).execute(new Void[0]);
                        }
                    }
                });
                dialogCreateNew.show();
            }
        });
        dialogMoveCopy.show();
    }

    /**
     * Inflates the sort menu; its items are handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sorticon, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a request; the runtime may ignore it.
        System.gc();
    }

    /**
     * Home goes through onBackPressed so a pending reload still runs. Each sort item maps to a key
     * string for DateUtils.setSortOrder, after which media is refreshed and the grid redrawn; any
     * other id returns false so the framework can handle it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String temp;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.name_ASC: {
                SimpleDateFormat dateFormat = DateUtils.dateFormat;
                temp = "Name_ASC";
                break;
            }
            case R.id.name_DESC: {
                SimpleDateFormat dateFormat = DateUtils.dateFormat;
                temp = "Name_DESC";
                break;
            }
            case R.id.date_ASC: {
                SimpleDateFormat dateFormat = DateUtils.dateFormat;
                temp = "Date_ASC";
                break;
            }
            case R.id.date_DESC: {
                SimpleDateFormat dateFormat = DateUtils.dateFormat;
                temp = "Date_DESC";
                break;
            }
            case R.id.size_ASC: {
                SimpleDateFormat dateFormat = DateUtils.dateFormat;
                temp = "Size_ASC";
                break;
            }
            case R.id.size_DESC: {
                SimpleDateFormat dateFormat = DateUtils.dateFormat;
                temp = "Size_DESC";
                break;
            }
            default:
                return false;
        }
        // Saves the chosen key; the name_DESC item, for example, saves "Name_DESC".
        DateUtils.setSortOrder(this, temp);
        FileUtils.refreshMedia(this);
        // An album with no videos has no adapter
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Reattaching the adapter, null or not, makes the grid rebuild its rows from the top.
        gridView.setAdapter(adapter);
        return true;
    }

    /**
     * Moves checked videos by copying and then deleting the original. onPreExecute opens the
     * MediaDatabase that doInBackground uses and onPostExecute closes, so the three must run in
     * that order on one task instance.
     */
    public class MoveTask extends AsyncTask<Void, Void, Void> {
        public Dialog progressDialog;
        public MediaDatabase dbHelper;
        // The items done, taken out of hiddenItems on the main thread, where the grid reads it
        public ArrayList<CustomMedia> removed = new ArrayList<>();

        public MoveTask(BackClickListener backClickListener) {
        }

        public void onPreExecute() {
            super.onPreExecute();
            this.dbHelper = new MediaDatabase(VideoItemActivity.this.activity);
            this.progressDialog = new Dialog(VideoItemActivity.this.activity, R.style.ios_sheet_style);
            this.progressDialog.setContentView(R.layout.superdialog_progress);
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }

        @SuppressLint("WrongConstant")
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Removing the finished items before ending the action mode means the redraw in
            // onDestroyActionMode shows the shorter list.
            GalleryStore.hiddenItems.removeAll(removed);
            this.dbHelper.close();
            DialogUtils.dismissDialog(this.progressDialog);
            ActionMode actionMode = VideoItemActivity.this.actionMode;
            if (actionMode != null) {
                actionMode.finish();
            }
            Toast.makeText(VideoItemActivity.this.activity, "Move successful", Toast.LENGTH_SHORT).show();
            // Closes the screen if the move emptied the album, through a reload because
            // needsReload is set.
            VideoItemActivity.this.finishIfEmpty();
        }

        /**
         * Reads adapter.checkedItems, GalleryStore.hiddenItems and targetFolder from the worker
         * thread; this task changes none of them until onPostExecute.
         */
        public Void doInBackground(Void[] params) {
            try {
                // Walks from the highest index down. The items moved leave hiddenItems in
                // onPostExecute.
                for (int i = adapter.checkedItems.length - 1; i >= 0; i--) {
                    if (adapter.checkedItems[i]) {
                        File ff2 = new File(GalleryStore.hiddenItems.get(i).mediaPath);
                        // Keeps the source file name, so moving /a/clip.mp4 into /b gives
                        // /b/clip.mp4.
                        File fl = new File(targetFolder, ff2.getName());
                        // A row counts as moved only if the target path differs from the source,
                        // the copy reports success, the new file exists and deleteMedia then
                        // succeeds; a failed delete leaves the copy in place and the item in the
                        // list.
                        if (!fl.getAbsolutePath().equals(ff2.getAbsolutePath()) && FileUtils.copyFile(ff2.getAbsolutePath(), fl.getAbsolutePath()) && fl.exists()) {
                            // The new file is scanned before the old one is deleted.
                            FileUtils.scanFile(VideoItemActivity.this.activity, fl);
                            if (FileUtils.deleteMedia(VideoItemActivity.this.activity, GalleryStore.hiddenItems.get(i))) {
                                this.dbHelper.removeFavorite(GalleryStore.hiddenItems.get(i).mediaId);
                                removed.add(GalleryStore.hiddenItems.get(i));
                            }
                        }
                    }
                    // Set on every pass of the loop, checked row or not, so any run over a
                    // non-empty list asks for a reload.
                    needsReload = true;
                }
            } catch (Exception e) {
                // An exception stops the walk; items already handled stay in removed and still
                // leave the list in onPostExecute.
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Copies checked videos into targetFolder and leaves hiddenItems unchanged, since the
     * originals stay in this album.
     */
    public class CopyTask extends AsyncTask<Void, Void, Void> {
        public Dialog progressDialog;

        public CopyTask(BackClickListener backClickListener) {
        }

        public void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = new Dialog(VideoItemActivity.this.activity, R.style.ios_sheet_style);
            this.progressDialog.setContentView(R.layout.superdialog_progress);
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }

        @SuppressLint("WrongConstant")
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Ending the action mode clears the checks; the copies show in the album lists once
            // Back runs the reload that needsReload asks for.
            ActionMode actionMode = VideoItemActivity.this.actionMode;
            if (actionMode != null) {
                actionMode.finish();
            }
            adapter.notifyDataSetChanged();
            DialogUtils.dismissDialog(this.progressDialog);
            Toast.makeText(VideoItemActivity.this.activity, "Copy successful", Toast.LENGTH_SHORT).show();
        }

        public Void doInBackground(Void[] params) {
            try {
                // Nothing is removed here, so the walk order has no effect on the indexes.
                for (int i = adapter.checkedItems.length - 1; i >= 0; i--) {
                    if (adapter.checkedItems[i]) {
                        File srcFile = new File(GalleryStore.hiddenItems.get(i).mediaPath);
                        File dstFile = new File(targetFolder, srcFile.getName());
                        // Skipped when source and destination are the same path, which the copy
                        // would empty.
                        if (!dstFile.getAbsolutePath().equals(srcFile.getAbsolutePath()) && FileUtils.copyFile(srcFile.getAbsolutePath(), dstFile.getAbsolutePath()) && dstFile.exists()) {
                            FileUtils.scanFile(VideoItemActivity.this.activity, dstFile);
                            needsReload = true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Deletes checked videos through FileUtils.deleteMedia and drops their favorites from the
     * MediaDatabase opened in onPreExecute.
     */
    public class DeleteTask extends AsyncTask<Void, Void, Void> {
        public Dialog progressDialog;
        public MediaDatabase dbHelper;
        // The items done, taken out of hiddenItems on the main thread, where the grid reads it
        public ArrayList<CustomMedia> removed = new ArrayList<>();

        public DeleteTask(BackClickListener backClickListener) {
        }

        public void onPreExecute() {
            super.onPreExecute();
            this.dbHelper = new MediaDatabase(VideoItemActivity.this.activity);
            this.progressDialog = new Dialog(VideoItemActivity.this.activity, R.style.ios_sheet_style);
            // Uses the super_dialog_delete layout rather than the shared progress layout.
            this.progressDialog.setContentView(R.layout.super_dialog_delete);
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }

        @SuppressLint("WrongConstant")
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            GalleryStore.hiddenItems.removeAll(removed);
            this.dbHelper.close();
            // Reloads the global lists on the main thread and redraws the album screen's adapter;
            // an exception anywhere in this block is ignored and the rest of onPostExecute still
            // runs.
            try {
                GalleryStore.recentItems.clear();
                GalleryStore.videoSummaries.clear();
                FileUtils.loadVideos(VideoItemActivity.this);
                FileUtils.loadAlbums(VideoItemActivity.this);
                AlbumFragment2.adapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
            Toast.makeText(VideoItemActivity.this.activity, "Delete successful", Toast.LENGTH_SHORT).show();
            adapter.notifyDataSetChanged();
            ActionMode actionMode = VideoItemActivity.this.actionMode;
            if (actionMode != null) {
                actionMode.finish();
            }
            DialogUtils.dismissDialog(this.progressDialog);
            // An album emptied by the delete closes here; this task does not set needsReload, so
            // it closes at once unless an earlier copy or move set it.
            VideoItemActivity.this.finishIfEmpty();
        }

        /**
         * Iterates from the end, as MoveTask does. Items that fail to delete stay in
         * the list.
         */
        public Void doInBackground(Void[] params) {
            try {
                for (int i = adapter.checkedItems.length - 1; i >= 0; i--) {
                    if (adapter.checkedItems[i] && FileUtils.deleteMedia(VideoItemActivity.this.activity,
                            GalleryStore.hiddenItems.get(i))) {
                        this.dbHelper.removeFavorite(GalleryStore.hiddenItems.get(i).mediaId);
                        removed.add(GalleryStore.hiddenItems.get(i));
                    }
                }
            } catch (Exception e) {
                // An exception stops the walk; items already deleted stay in removed and leave the
                // list in onPostExecute.
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Builds a URI for each checked video in the background and passes the list to
     * FileUtils.shareFiles on the main thread.
     */
    public class ShareTask extends AsyncTask<Void, Void, Void> {
        public Dialog progressDialog;
        public ArrayList<Uri> uris;

        public ShareTask( BackClickListener backClickListener) {
            this.uris = new ArrayList();
        }

        public void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = new Dialog(activity, R.style.ios_sheet_style);
            this.progressDialog.setContentView(R.layout.superdialog_progress);
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
            this.uris.clear();
        }

        public void onPostExecute(Void v) {
            super.onPostExecute(v);
            DialogUtils.dismissDialog(this.progressDialog);
            if (actionMode != null) {
                actionMode.finish();
            }
            FileUtils.shareFiles(activity, this.uris);
        }

        public Void doInBackground(Void[] params) {
            int i = 0;
            // the index only advances when an item was handled without error
            while (i < adapter.checkedItems.length) {
                try {
                    // Rows are taken in ascending index order, so the shared list follows the
                    // grid.
                    if (adapter.checkedItems[i]) {
                        File file = new File(GalleryStore.hiddenItems.get(i).mediaPath);
                        try {
                            // Prefers a content URI from the FileProvider whose authority is the
                            // package name plus ".provider"; if that call throws, for example for
                            // a file outside the provider's configured paths, a plain file URI is
                            // added instead.
                            this.uris.add(FileProvider.getUriForFile(VideoItemActivity.this.activity,
                                    getPackageName() + ".provider", file));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            this.uris.add(Uri.fromFile(file));
                        }
                    }
                    i++;
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            return null;
        }
    }

    /**
     * Reloads the global video and album lists and then finishes the activity, which makes it the
     * last step of Back and finishIfEmpty when needsReload is set.
     */
    public class ReloadTask extends AsyncTask<Void, Void, Void> {
        public ProgressDialog progressDialog;

        public ReloadTask(BackClickListener backClickListener) {
        }

        public void onPreExecute() {
            super.onPreExecute();
            // A ProgressDialog with a fixed message, not cancelable, stays up until onPostExecute.
            this.progressDialog = new ProgressDialog(VideoItemActivity.this);
            this.progressDialog.setMessage("Update Changes....");
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }

        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs outside the try, so AlbumFragment2.adapter must be set by the time the reload
            // ends.
            AlbumFragment2.adapter.notifyDataSetChanged();
            try {
                if (this.progressDialog.isShowing()) {
                    this.progressDialog.dismiss();
                }
            } catch (Exception e) {
            }
            VideoItemActivity.this.finish();
        }

        /**
         * Clears both global lists and refills them through FileUtils; an exception is logged and
         * the task still goes on to finish the screen.
         */
        public Void doInBackground(Void[] params) {
            try {
                GalleryStore.recentItems.clear();
                GalleryStore.videoSummaries.clear();
                FileUtils.loadVideos(VideoItemActivity.this);
                FileUtils.loadAlbums(VideoItemActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Replaces each checked video with a copy under a random name in the same folder and records
     * it through MediaDatabase.addHidden, then drops the video from favorites and from this
     * album's list.
     */
    public class PrivateTask extends AsyncTask<Void, Void, Void> {
        public Dialog progressDialog;
        public MediaDatabase dbHelper;
        // The items done, taken out of hiddenItems on the main thread, where the grid reads it
        public ArrayList<CustomMedia> removed = new ArrayList<>();

        public PrivateTask(BackClickListener backClickListener) {
        }

        public void onPreExecute() {
            super.onPreExecute();
            this.dbHelper = new MediaDatabase(VideoItemActivity.this.activity);
            this.progressDialog = new Dialog(VideoItemActivity.this.activity, R.style.ios_sheet_style);
            this.progressDialog.setContentView(R.layout.superdialog_progress);
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }

        @SuppressLint("WrongConstant")
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Removing the finished items before ending the action mode means the redraw in
            // onDestroyActionMode shows the shorter list.
            GalleryStore.hiddenItems.removeAll(removed);
            this.dbHelper.close();
            ActionMode actionMode = VideoItemActivity.this.actionMode;
            if (actionMode != null) {
                actionMode.finish();
            }
            // The same reload as DeleteTask, after the action mode has ended; failures in it are
            // ignored.
            try {
                GalleryStore.recentItems.clear();
                GalleryStore.videoSummaries.clear();
                FileUtils.loadVideos(VideoItemActivity.this);
                FileUtils.loadAlbums(VideoItemActivity.this);
                AlbumFragment2.adapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
            DialogUtils.dismissDialog(this.progressDialog);
            Toast.makeText(VideoItemActivity.this.activity, "Added to private", Toast.LENGTH_SHORT).show();
            adapter.notifyDataSetChanged();
            // Closes the screen when every video in the album was made private.
            VideoItemActivity.this.finishIfEmpty();
        }

        public Void doInBackground(Void[] params) {
            try {
                for (int i = adapter.checkedItems.length - 1; i >= 0; i--) {
                    if (adapter.checkedItems[i]) {
                        File srcPath =
                                new File((String) GalleryStore.hiddenItems.get(i).mediaPath);
                        StringBuilder sb = new StringBuilder();
                        sb.append(srcPath.getParent());
                        sb.append(File.separator);

                        // the private copy gets a random 30-character file name in the same folder
                        Random RANDOM = new SecureRandom();
                        String letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
                        String pw = "";
                        // Each character is one of the 36 in letters, chosen by SecureRandom,
                        // giving 36^30 possible names; a new SecureRandom is made for each item.
                        for (int j = 0; j < 30; j++) {
                            int index = RANDOM.nextInt(letters.length());
                            pw += letters.substring(index, index + 1);
                        }
                        sb.append(pw);

                        File dstPath = new File(sb.toString());
                        // Once the copy exists, the original goes through deleteMedia and the item
                        // is recorded and listed as done, whatever deleteMedia returns.
                        if (FileUtils.copyFile((String) srcPath.getAbsolutePath(), (String) dstPath.getAbsolutePath()) && dstPath.exists()) {
                            FileUtils.deleteMedia(VideoItemActivity.this.activity,
                                    GalleryStore.hiddenItems.get(i));
                            // addHidden receives the item and the new path; removeFavorite then
                            // uses the same item's mediaId.
                            this.dbHelper.addHidden(GalleryStore.hiddenItems.get(i),dstPath.getAbsolutePath());
                            this.dbHelper.removeFavorite(GalleryStore.hiddenItems.get(i).mediaId);
                            removed.add(GalleryStore.hiddenItems.get(i));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Puts the checked videos at the end of the player's list, to play after the ones before them.
     * The list is the player's, read on the main thread, so it grows in onPostExecute.
     */
    public class QueueVideosTask extends AsyncTask<Void, Void, Void> {

        public QueueVideosTask(BackClickListener backClickListener) {
        }

        public Void doInBackground(Void[] params) {
            return null;
        }

        public void onPostExecute(Void aVoid) {
            // Appends in ascending index order; with rows 4 and 1 checked, row 1's path is added
            // before row 4's.
            for (int i = 0; i < adapter.checkedItems.length; i++) {
                if (adapter.checkedItems[i]) {
                    ActivityPlayer.playList.add(GalleryStore.hiddenItems.get(i).mediaPath);
                }
            }
            // Ending the action mode clears the marks read above.
            if (actionMode != null) {
                actionMode.finish();
            }
            Toast.makeText(activity, "Added to queue", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills one row's duration label from the file's metadata off the main thread and caches the
     * text in the item's title, which getView's last branch reads to skip a second lookup.
     */
    public final class DurationLoadTask extends AsyncTask<Void, Void, String> {
        public TextView durationView;
        public int position;
        // The row's item, kept so that a list changed meanwhile takes no wrong index
        public CustomMedia item;

        /**
         * hiddenItems is read here, on the main thread, when the task is built.
         */
        public DurationLoadTask( TextView textView, int position) {
            this.durationView = textView;
            this.position = position;
            this.item = GalleryStore.hiddenItems.get(position);
        }

        public void onPreExecute() {
            // Blanks the label while the duration loads.
            this.durationView.setText("");
            super.onPreExecute();
        }

        /**
         * Any failure, such as a missing file, unreadable metadata or a value that does not parse,
         * yields "00:00". An hour or more is shown as hours:minutes:seconds, less as
         * minutes:seconds, each field at least two digits. Example: 3,725,000 ms gives 1 h, 62 −
         * 60 = 2 min and 3725 − 3720 = 5 s, so "01:02:05"; 95,000 ms gives "01:35".
         */
        public String doInBackground(Void[] params) {
            try {
                MediaMetadataRetriever metaDataTime = new MediaMetadataRetriever();
                metaDataTime.setDataSource(this.item.mediaPath);
                String val = String.valueOf(Long.parseLong(metaDataTime.extractMetadata(9)));
                if (val != null) {
                    long millis = (long) Integer.parseInt(val);
                    if (TimeUnit.MILLISECONDS.toHours(millis) > 0) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d:%02d", new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toHours(millis)), Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis))), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)))});
                        metaDataTime.release();
                        return hms;
                    }
                    String hms2 = String.format(Locale.getDefault(), "%02d:%02d", new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(millis)), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)))});
                    metaDataTime.release();
                    return hms2;
                }
                metaDataTime.release();
                return "00:00";
            } catch (Exception e) {
                return "00:00";
            }
        }

        @SuppressLint("WrongConstant")
        public void onPostExecute(String duration) {
            // Stores the text on the item captured in the constructor, so the cache stays with the
            // video even if its index changes.
            this.item.title = duration;
            this.durationView.setVisibility(View.VISIBLE);
            this.durationView.setText(duration);
        }
    }

    /**
     * Shows hiddenItems in the grid. The list is read live on every call, with no copy of its own,
     * so any change to it shows on the next redraw; checkedItems and checkedPositions hold the
     * marks by index.
     */
    public class VideoAdapter extends BaseAdapter {
        public final VideoItemActivity owner;
        /**
         * One flag per index of hiddenItems, sized when an action mode opens; every task walks it
         * against the list's indexes.
         */
        public boolean[] checkedItems;
        /**
         * Holds only true marks, keyed by position; cleared when the action mode ends.
         */
        public SparseBooleanArray checkedPositions;
        /**
         * The Context Glide loads thumbnails with.
         */
        public Context context;



        /**
         * Rebuilds hiddenItems in place with the same items in the same order; checkedItems stays
         * null until an action mode or setChecked allocates it.
         */
        public VideoAdapter(VideoItemActivity owner, Context context) {

            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < GalleryStore.hiddenItems.size(); i++) {
                arrayList.add(GalleryStore.hiddenItems.get(i));
            }
            GalleryStore.hiddenItems.clear();
            GalleryStore.hiddenItems.addAll(arrayList);
            this.owner = owner;
            this.context = context;
        }

        /**
         * If the array is null or too short for position, the catch allocates both structures at
         * the current list size and sets the one mark, so earlier marks are lost. Unchecking
         * deletes the key, so checkedPositions holds only true entries.
         */
        public void setChecked(int position, boolean isChecked) {
            try {
                checkedItems[position] = isChecked;
            } catch (Exception e) {
                checkedItems = new boolean[GalleryStore.hiddenItems.size()];
                checkedPositions = new SparseBooleanArray();
                checkedItems[position] = isChecked;
            }
            if (isChecked) {
                checkedPositions.put(position, isChecked);
            } else {
                checkedPositions.delete(position);
            }
            notifyDataSetChanged();
        }

        /**
         * The size of the shared list, so the grid's row count changes as soon as hiddenItems
         * does.
         */
        public int getCount() {
            return GalleryStore.hiddenItems.size();
        }

        /**
         * Returns the position itself as an Integer; code here looks items up in hiddenItems
         * directly.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return (long) position;
        }

        /**
         * Inflates a fresh row on each call and fills it from hiddenItems.get(position): selection
         * overlay, bottom-sheet button, size text, file name, duration and a Glide thumbnail.
         */
        @SuppressLint("WrongConstant")
        public View getView(final int position, View convertView, ViewGroup parent) {
            View videoLayout = LayoutInflater.from(owner.activity).inflate(R.layout.superadapter_album_item_new, null);

            ViewHolder holder = new ViewHolder();
            holder.thumbView = (ImageView) videoLayout.findViewById(R.id.imgView);
            holder.selectedLayout = (RelativeLayout) videoLayout.findViewById(R.id.llSelected);
            holder.sizeText = (TextView) videoLayout.findViewById(R.id.vsize);
            holder.nameText = (TextView) videoLayout.findViewById(R.id.vname);
            holder.durationText = (TextView) videoLayout.findViewById(R.id.v_duration);
            holder.moreButton = (ImageView) videoLayout.findViewById(R.id.more);


            videoLayout.setTag(holder);
            if (GalleryStore.hiddenItems.size() > 0) {
                // The overlay shows only while an action mode is open and this row is marked; with
                // no action mode checkedItems is not read, so a null array does no harm here.
                if (owner.actionMode == null || !checkedItems[position]) {
                    holder.selectedLayout.setVisibility(View.GONE);
                } else {
                    holder.selectedLayout.setVisibility(View.VISIBLE);
                }
                // The sheet's four actions go to listener classes that receive this adapter, the
                // row index and the sheet.
                holder.moreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                       // A theme id of 0 lets BottomSheetDialog use its default theme.
                       BottomSheetDialog dialog = new BottomSheetDialog(owner, 0);
                       View sheet = LayoutInflater.from(owner).inflate(R.layout.bottomsheet,null);
                       dialog.setContentView(sheet);

                        try {
                            TextView videoname = sheet.findViewById(R.id.videoname);
                            // Shows the text after the last '/', so "/x/Movies/clip.mp4" gives
                            // "clip.mp4"; an exception leaves the name view unchanged.
                            videoname.setText(( GalleryStore.hiddenItems.get(position)).mediaPath.substring(
                                    ( GalleryStore.hiddenItems.get(position)).mediaPath.lastIndexOf("/") + 1));
                        } catch (Exception e) {
                        }

                        LinearLayout private_video = sheet.findViewById(R.id.bb1);
                        LinearLayout delete = sheet.findViewById(R.id.bb2);
                        LinearLayout copyTo = sheet.findViewById(R.id.bb3);
                        LinearLayout addtoqueue = sheet.findViewById(R.id.bb4);

                        // Each sheet action gets the adapter and the row index, so an index into
                        // hiddenItems must still be valid when the sheet is tapped. Outside a
                        // selection no action mode ends to clear the checks, so those left by an
                        // earlier sheet action are dropped here.
                        if (owner.actionMode == null) {
                            checkedItems = null;
                        }
                        private_video.setOnClickListener(new PrivateVideoClickListener(VideoAdapter.this, position, dialog));
                        delete.setOnClickListener(new VideoItemActionListener(VideoAdapter.this,
                                position, dialog));

                        copyTo.setOnClickListener(new VideoItemConfirmListener(VideoAdapter.this, position, dialog));
                        addtoqueue.setOnClickListener(new VideoItemQueueListener(VideoAdapter.this,position,dialog));

                      dialog.create();
                        dialog.show();
                    }
                });
                // File size in bytes; File.length() returns 0 for a missing file.
                long fl = new File(GalleryStore.hiddenItems.get(position).mediaPath).length();
                // Both divisions are long divisions, so the MB value is whole before it becomes a
                // double. Example: 3,000,000 bytes give 2929 KB and 2 MB, shown as "2 MB"; 500,000
                // bytes give 488 KB.
                long fileSizeInKB = fl / 1024;
                DecimalFormat decimalFormat = new DecimalFormat("#.00");
                DecimalFormat decimalFormat1 = new DecimalFormat("#");
                double fileSizeInMB = ((double) (fileSizeInKB / 1024));
                double fileSizeInGB = fileSizeInMB / 1024.0d;
                if (fileSizeInKB < 1 && fileSizeInKB != 0) {
                    holder.sizeText.setText(fl + " B");
                    holder.nameText.setText((String) (GalleryStore.hiddenItems.get(position)).mediaPath.substring(GalleryStore.hiddenItems.get(position).mediaPath.lastIndexOf("/") + 1));
                    String title = GalleryStore.hiddenItems.get(position).title;
                    // The label stays hidden until the task's onPostExecute makes it visible with
                    // the text.
                    holder.durationText.setVisibility(View.GONE);
                    (new DurationLoadTask(holder.durationText, position)).execute(new Void[0]);

                    // Glide loads the thumbnail from the video path into the row's image view.
                    Glide.with(this.context).load(GalleryStore.hiddenItems.get(position).mediaPath).into(holder.thumbView);
                } else if (fileSizeInKB >= 1 && fileSizeInKB < 1024) {
                    // Files from 1 KB to 1023 KB show whole kilobytes and always start a duration
                    // lookup.
                    holder.sizeText.setText(fileSizeInKB + " KB");
                    holder.nameText.setText((String) (GalleryStore.hiddenItems.get(position)).mediaPath.substring(GalleryStore.hiddenItems.get(position).mediaPath.lastIndexOf("/") + 1));
                    String title = GalleryStore.hiddenItems.get(position).title;
                    holder.durationText.setVisibility(View.GONE);
                    (new DurationLoadTask(holder.durationText, position)).execute(new Void[0]);

                    Glide.with(this.context).load(GalleryStore.hiddenItems.get(position).mediaPath).into(holder.thumbView);
                } else if (fileSizeInKB >= 1024 && !(fileSizeInMB >= 1024.0d)) {
                    // Whole values use the "#" pattern and others "#.00"; sizes from 1 MB up to
                    // under 1024 MB land in this branch.
                    if (fileSizeInMB % 1.0d == 0.0d) {
                        holder.sizeText.setText(decimalFormat1.format(fileSizeInMB) + " MB");
                    } else {
                        holder.sizeText.setText(decimalFormat.format(fileSizeInMB) + " MB");
                    }

                    holder.nameText.setText((String) (GalleryStore.hiddenItems.get(position)).mediaPath.substring(GalleryStore.hiddenItems.get(position).mediaPath.lastIndexOf("/") + 1));
                    String title = GalleryStore.hiddenItems.get(position).title;
                    holder.durationText.setVisibility(View.GONE);
                    (new DurationLoadTask(holder.durationText, position)).execute(new Void[0]);

                    Glide.with(this.context).load(GalleryStore.hiddenItems.get(position).mediaPath).into(holder.thumbView);
                } else {
                    // Reached for files of 1024 MB and above and also for files under 1024 bytes,
                    // which give 0 KB; only the first get a size text. Example: 1,610,612,736
                    // bytes give 1536 MB and 1.5 GB, shown as "1.50 GB".
                    if (fileSizeInMB >= 1024.0d) {
                        if (fileSizeInGB % 1.0d == 0.0d) {
                            holder.sizeText.setText(decimalFormat1.format(fileSizeInGB) + " GB");
                        } else {
                            holder.sizeText.setText(decimalFormat.format(fileSizeInGB) + " GB");
                        }
                    }
                    try {
                        holder.nameText.setText((String) (GalleryStore.hiddenItems.get(position)).mediaPath.substring(GalleryStore.hiddenItems.get(position).mediaPath.lastIndexOf("/") + 1));
                    } catch (Exception e) {
                    }
                    // Unlike the other branches, this one reuses a cached duration from title and
                    // starts a DurationLoadTask only when title is null.
                    if (GalleryStore.hiddenItems.get(position).title == null) {
                        holder.durationText.setVisibility(View.GONE);
                        (new DurationLoadTask(holder.durationText, position)).execute(new Void[0]);
                    } else {
                        holder.durationText.setText(GalleryStore.hiddenItems.get(position).title);
                    }

                    Glide.with(this.context).load(GalleryStore.hiddenItems.get(position).mediaPath).into(holder.thumbView);
                }
            }
            return videoLayout;
        }

        /**
         * Holds the row's views; getView builds one per row and stores it as the row's tag.
         */
        public class ViewHolder {
            public TextView durationText;
            public TextView nameText;
            public ImageView moreButton;
            public RelativeLayout selectedLayout;
            public TextView sizeText;
            public ImageView thumbView;

            public ViewHolder() {
            }
        }
    }
}
