/*
 * Lists the video files from the device's external MediaStore in a three-column grid, newest
 * first, and copies a chosen set of them into a folder under external storage named by the
 * "folderName" extra. onCreate builds that destination path, checks storage permissions, queries
 * MediaStore into mediaItems and then wires PhotoGridAdapter, a click listener and a multi-choice
 * listener to the grid. Selection state lives in the adapter's checkedItems array and
 * checkedStates map. These are created when the action mode starts, updated on each check change
 * and cleared when it ends. The Done action runs CopyMediaTask, which copies the checked files off
 * the UI thread, then ends the action mode, reloads the shared GalleryStore lists and opens
 * MainActivity.
 */
package com.solvera.video.vidplayerhd.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.album.ui.AlbumFragment2;
import app.media.model.CustomMedia;
import app.media.util.FileUtils;
import app.media.util.GalleryStore;
import app.common.DialogUtils;

import com.bumptech.glide.Glide;

import com.github.chrisbanes.photoview.PhotoView;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.solvera.video.vidplayerhd.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

public class PhotoSelectActivity extends AppCompatActivity {
    /**
     * Checked in this order by onCreate, and each missing one is requested on its own with request
     * code 0.
     */
    public static String[] permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Non-null only between onCreateActionMode and onDestroyActionMode; getView shows selection
     * overlays only while it is set, and onPostExecute uses it to end the selection.
     */
    public ActionMode actionMode;
    public PhotoGridAdapter adapter;
    /**
     * Destination folder for CopyMediaTask, built once in onCreate from the "folderName" extra.
     */
    public String folderPath;
    public GridView gridView;
    /**
     * Index-aligned with grid positions and with the adapter's checkedItems, so a grid position, a
     * list index and a flag index all name the same file.
     */
    public ArrayList<CustomMedia> mediaItems = new ArrayList<>();
    public DotProgressBar progressBar;
    /**
     * Position of the last tapped cell, read back inside the click handler to pick the path to
     * open.
     */
    public int selectedPosition;
    public Toolbar toolbar;

    @Override
    public void onBackPressed() {
        // Runs the normal back handling first, then still opens MainActivity as a new screen.
        getOnBackPressedDispatcher().onBackPressed();
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onCreate(Bundle bundle) {
        boolean granted;
        super.onCreate(bundle);
        setContentView(R.layout.superactivity_album_item);
        String stringExtra = getIntent().getStringExtra("folderName");
        StringBuilder sb = new StringBuilder();
        // For a folderName of "Movies" this gives "<external root>/Movies/", and getPath then
        // drops the trailing slash; a missing extra appends the text "null" as the folder name.
        sb.append(Environment.getExternalStorageDirectory().getAbsolutePath());
        sb.append("/");
        sb.append(stringExtra);
        sb.append("/");
        folderPath = new File(sb.toString()).getPath();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_back);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        ((TextView) toolbar.findViewById(R.id.tvTooltitle)).setText("Select Media");
        gridView = (GridView) findViewById(R.id.gvAlbumItem);
        // 8 is View.GONE: the empty-state text stays hidden until the load below decides whether
        // it is needed.
        findViewById(R.id.tvNodata).setVisibility(8);
        // 3 is CHOICE_MODE_MULTIPLE_MODAL, so a long press starts an action mode; the real
        // listener is attached only once the adapter exists.
        gridView.setChoiceMode(3);
        gridView.setMultiChoiceModeListener(null);
        gridView.setTextFilterEnabled(true);
        gridView.setNumColumns(3);
        progressBar = (DotProgressBar) findViewById(R.id.progress);
        // 0 is View.VISIBLE; the progress dots show while the query runs synchronously on the main
        // thread.
        progressBar.setVisibility(0);
        if (progressBar.getVisibility() == 8) {
            progressBar.setVisibility(0);
        }
        try {
            mediaItems.clear();
        } catch (Exception unused) {
        }
        // Requests the first missing permission and stops checking the rest
        int length = permissions.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                granted = true;
                break;
            }
            String permission = permissions[i];
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{permission}, 0);
                granted = false;
                break;
            }
            i++;
        }
        if (!granted) {
            // With a permission missing, the list stays empty and no adapter or listeners are set
            // until onRequestPermissionsResult runs onCreate again.
            Toast.makeText(this, "Grant Permission", 0).show();
        } else {
            Cursor cursor = null;
            try {
                String[] projection = {"_id", "_data", "media_type", "datetaken", "bucket_id", "bucket_display_name"};
                // Asks for images (media_type 1) and videos (media_type 3) across external
                // storage, ordered by date_modified with the newest first.
                cursor = getContentResolver().query(MediaStore.Files.getContentUri("external"), projection, "media_type=1 OR media_type=3", null, "date_modified DESC");
                if (cursor.moveToFirst()) {
                    mediaItems.clear();
                    Calendar instance = Calendar.getInstance();
                    while (!cursor.isAfterLast()) {
                        String path = cursor.getString(cursor.getColumnIndex("_data"));
                        // Rows whose file is no longer on disk are skipped, so every stored path
                        // pointed at an existing file when the list was built.
                        if (new File(path).exists()) {
                            long dateTaken = cursor.getLong(cursor.getColumnIndex("datetaken"));
                            // One Calendar is reused for every row, so each date label is
                            // formatted from the current row's datetaken value only.
                            instance.setTimeInMillis(dateTaken);
                            ArrayList<CustomMedia> items = mediaItems;
                            // Only rows with media_type 3 are added, so the grid and the copy task
                            // see video rows alone.
                            if (cursor.getInt(cursor.getColumnIndex("media_type")) == 3) {
                                CustomMedia customMedia = new CustomMedia(cursor.getInt(cursor.getColumnIndex("_id")), cursor.getInt(cursor.getColumnIndex("media_type")), dateTaken, DateFormat.format("dd MMM yyyy", instance).toString(), cursor.getString(cursor.getColumnIndex("bucket_id")), cursor.getString(cursor.getColumnIndex("bucket_display_name")), path);
                                items.add(customMedia);
                            }
                        }
                        cursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                // Any exception stops the scan but keeps the items already added, and the finally
                // block still closes the cursor.
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception unused) {
                    }
                }
            }
        }
        if (progressBar.getVisibility() == 0) {
            progressBar.setVisibility(8);
        }
        // An empty list shows the no-data text and sets no adapter, so the listeners below are
        // attached only when there is something to show.
        if (mediaItems.isEmpty()) {
            findViewById(R.id.tvNodata).setVisibility(0);
        } else if (mediaItems.size() > 0) {
            adapter = null;
            adapter = new PhotoGridAdapter(this);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    PhotoSelectActivity.this.selectedPosition = position;
                    // A video tap opens ActivityPlayer with the file path and a "FROM" marker
                    // instead of the preview dialog.
                    if (PhotoSelectActivity.this.mediaItems.get(position).mediaType == 3) {
                        String videoPath = PhotoSelectActivity.this.mediaItems.get(PhotoSelectActivity.this.selectedPosition).mediaPath;
                        try {
                            Log.e("mylog", "videoIntent: " + videoPath);
                            Intent intent = new Intent(PhotoSelectActivity.this, ActivityPlayer.class);
                            intent.putExtra("video_path", videoPath);
                            intent.putExtra("FROM", "SINGAL");
                            PhotoSelectActivity.this.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    // Any other media type is shown full size in a zoomable PhotoView inside a
                    // dialog with a transparent window background.
                    Dialog dialog = new Dialog(PhotoSelectActivity.this);
                    dialog.setContentView(R.layout.dialog_photoselect);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    dialog.show();
                    Glide.with(PhotoSelectActivity.this).load(PhotoSelectActivity.this.mediaItems.get(PhotoSelectActivity.this.selectedPosition).mediaPath).into((PhotoView) dialog.findViewById(R.id.ivPhoto));
                    dialog.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                }
            });
            gridView.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
                @Override
                public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                    // Done starts the copy; the action mode stays open until CopyMediaTask's
                    // onPostExecute finishes it.
                    if (menuItem.getItemId() == R.id.menu_done) {
                        new CopyMediaTask().execute(new Void[0]);
                    }
                    return false;
                }

                @Override
                public void onDestroyActionMode(ActionMode actionMode) {
                    // Clears every flag and the sparse map, then redraws, so no overlay survives
                    // after the selection bar closes.
                    int i = 0;
                    while (true) {
                        PhotoGridAdapter gridAdapter = PhotoSelectActivity.this.adapter;
                        boolean[] checked = gridAdapter.checkedItems;
                        if (i < checked.length) {
                            checked[i] = false;
                            i++;
                        } else {
                            gridAdapter.checkedStates.clear();
                            PhotoSelectActivity.this.adapter.notifyDataSetChanged();
                            PhotoSelectActivity.this.actionMode = null;
                            return;
                        }
                    }
                }

                @Override
                public void onItemCheckedStateChanged(ActionMode actionMode, int position, long id, boolean checked) {
                    // GridView keeps its own count, so the title reads for example "2 Selected"
                    // after two cells are checked.
                    actionMode.setTitle(PhotoSelectActivity.this.gridView.getCheckedItemCount() + " Selected");
                    PhotoGridAdapter gridAdapter = PhotoSelectActivity.this.adapter;
                    // Mirrors the GridView check state into the adapter so that getView and
                    // CopyMediaTask can read it by position.
                    gridAdapter.checkedItems[position] = checked;
                    if (checked) {
                        gridAdapter.checkedStates.put(position, checked);
                    } else {
                        gridAdapter.checkedStates.delete(position);
                    }
                    PhotoSelectActivity.this.adapter.notifyDataSetChanged();
                }

                @Override
                public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                    PhotoSelectActivity.this.actionMode = actionMode;
                    // Fresh state each time selection starts, sized to the current list, so a
                    // previous selection never carries over.
                    PhotoSelectActivity.this.adapter.checkedItems = new boolean[PhotoSelectActivity.this.mediaItems.size()];
                    PhotoSelectActivity.this.adapter.checkedStates = new SparseBooleanArray();
                    actionMode.getMenuInflater().inflate(R.menu.menu_done, menu);
                    return true;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                    // False tells the framework the menu was not changed.
                    return false;
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] requested, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, requested, grantResults);
        // A granted permission loads the grid, or asks for the next missing one, in a new onCreate.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            recreate();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the toolbar's up arrow is handled here; it opens MainActivity as well.
        if (menuItem.getItemId() != android.R.id.home) {
            return false;
        }
        startActivity(new Intent(this, MainActivity.class));
        return true;
    }

    /**
     * Shows a blocking progress dialog, copies every checked file in doInBackground, then
     * refreshes the shared media lists and the UI in onPostExecute.
     */
    public class CopyMediaTask extends AsyncTask<Void, Void, Void> {
        public Dialog progressDialog;
        /**
         * Written in the background by any failed copy or exception and read on the UI thread to
         * pick the result toast.
         */
        public boolean failed;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = new Dialog(PhotoSelectActivity.this, R.style.ios_sheet_style);
            this.progressDialog.setContentView(R.layout.superdialog_progress);
            // Not cancelable, so the dialog cannot be dismissed while files are being copied.
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... voids) {
            try {
                // mkdir creates only the last path level, and its result is ignored; a failed copy
                // leaves that file out of the media scan and is reported in onPostExecute.
                new File(PhotoSelectActivity.this.folderPath).mkdir();
                // Walks indices from the last to 0: with four entries it checks 3, 2, 1, then 0.
                int length = PhotoSelectActivity.this.adapter.checkedItems.length;
                while (--length >= 0) {
                    if (PhotoSelectActivity.this.adapter.checkedItems[length]) {
                        File file = new File(PhotoSelectActivity.this.mediaItems.get(length).mediaPath);
                        // The copy keeps the source file name and goes directly into folderPath.
                        File file2 = new File(PhotoSelectActivity.this.folderPath, file.getName());
                        // A file counts as copied only if copyFile reports success and the
                        // destination file then exists; only then is it scanned.
                        if (FileUtils.copyFile(file.getAbsolutePath(), file2.getAbsolutePath()) && file2.exists()) {
                            FileUtils.scanFile(PhotoSelectActivity.this, file2);
                        } else {
                            failed = true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                failed = true;
            }
            return null;
        }

        @Override
        @SuppressLint({"WrongConstant"})
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Finishing the mode triggers onDestroyActionMode, which clears all selection flags
            // before the lists are reloaded.
            ActionMode mode = PhotoSelectActivity.this.actionMode;
            if (mode != null) {
                mode.finish();
            }
            // Each shared GalleryStore list is cleared before FileUtils reloads it, so the reload
            // does not append to stale entries.
            GalleryStore.videoItems.clear();
            GalleryStore.audioSummaries.clear();
            FileUtils.loadVideoItems(PhotoSelectActivity.this);
            FileUtils.refreshMedia(PhotoSelectActivity.this);
            GalleryStore.recentItems.clear();
            GalleryStore.videoSummaries.clear();
            FileUtils.loadVideos(PhotoSelectActivity.this);
            FileUtils.loadAlbums(PhotoSelectActivity.this);
            // The album screen's shared adapter is told to redraw so it reflects the reloaded
            // lists.
            AlbumFragment2.adapter.notifyDataSetChanged();
            PhotoSelectActivity.this.adapter.notifyDataSetChanged();
            Toast.makeText(PhotoSelectActivity.this, failed ? "Copy failed" : "Copy successful", Toast.LENGTH_SHORT).show();
            // The progress dialog is closed only after the refresh and the toast; then
            // MainActivity is opened.
            DialogUtils.dismissDialog(this.progressDialog);
            PhotoSelectActivity photoSelectActivity = PhotoSelectActivity.this;
            photoSelectActivity.startActivity(new Intent(photoSelectActivity, MainActivity.class));
        }
    }

    /**
     * Draws one grid cell per mediaItems entry, showing a thumbnail, a video marker and a
     * selection overlay.
     */
    public class PhotoGridAdapter extends BaseAdapter {
        /**
         * Allocated in onCreateActionMode; before any selection it is null, which getView
         * tolerates because it tests actionMode first.
         */
        public boolean[] checkedItems;
        public SparseBooleanArray checkedStates;
        public Context context;

        @Override
        public Object getItem(int i) {
            // Returns the position itself rather than a media object; getItemId does the same, so
            // item ids equal positions.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        public PhotoGridAdapter(Context context) {
            this.context = context;
        }

        @Override
        @SuppressLint({"WrongConstant"})
        public View getView(int i, View view, ViewGroup viewGroup) {
            GridItemHolder gridItemHolder;
            CustomMedia customMedia = PhotoSelectActivity.this.mediaItems.get(i);
            // A new cell is inflated only when no recycled view is offered; the holder stored as
            // its tag saves repeated findViewById calls.
            if (view == null) {
                view = LayoutInflater.from(PhotoSelectActivity.this).inflate(R.layout.superadapter_photoselect_item, null);
                gridItemHolder = new GridItemHolder();
                gridItemHolder.thumbnail = (ImageView) view.findViewById(R.id.imgView);
                gridItemHolder.videoIndicator = (ImageView) view.findViewById(R.id.imgVideo);
                gridItemHolder.selectionLayout = (RelativeLayout) view.findViewById(R.id.llSelected);
                view.setTag(gridItemHolder);
            } else {
                gridItemHolder = (GridItemHolder) view.getTag();
            }
            if (PhotoSelectActivity.this.mediaItems.size() > 0) {
                // The overlay shows only while an action mode is active and this position is
                // checked; the null check on actionMode comes first, so checkedItems is never read
                // before it exists.
                if (PhotoSelectActivity.this.actionMode == null || !this.checkedItems[i]) {
                    gridItemHolder.selectionLayout.setVisibility(8);
                } else {
                    gridItemHolder.selectionLayout.setVisibility(0);
                }
                // media_type 3 marks a video, which gets the play marker over its thumbnail.
                if (customMedia.mediaType == 3) {
                    gridItemHolder.videoIndicator.setVisibility(0);
                } else {
                    gridItemHolder.videoIndicator.setVisibility(8);
                }
                // Glide loads a 300 by 300 thumbnail from the file path, showing the placeholder
                // drawable until the load completes.
                Glide.with(this.context).load(PhotoSelectActivity.this.mediaItems.get(i).mediaPath).placeholder(R.drawable.placeholder).override(300, 300).into(gridItemHolder.thumbnail);
            }
            return view;
        }

        @Override
        public int getCount() {
            // Reads the live list size, so the grid follows any change to mediaItems after
            // notifyDataSetChanged.
            return PhotoSelectActivity.this.mediaItems.size();
        }

        /**
         * Holds the three child views of a cell so that recycled cells can be rebound without
         * looking them up again.
         */
        public class GridItemHolder {
            public ImageView thumbnail;
            public ImageView videoIndicator;
            public RelativeLayout selectionLayout;
        }
    }
}
