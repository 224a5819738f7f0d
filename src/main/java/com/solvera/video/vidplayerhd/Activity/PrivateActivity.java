/*
 * Shows a PIN-locked grid of hidden media and lets the user restore or permanently delete selected
 * items. onCreate wires the views with the PIN layout showing and the private grid hidden.
 * onSubmit swaps the two layouts and starts LoadTask, which fills mediaList from MediaDatabase and
 * installs a MediaAdapter with item-click and multi-selection listeners; onResume starts LoadTask
 * as well. RemoveTask and DeleteTask walk the adapter's checked array against mediaList off the UI
 * thread and collect the items they handled. Only their onPostExecute takes those items out of
 * mediaList, ends the selection mode and refreshes the grid or shows the empty layout.
 */
package com.solvera.video.vidplayerhd.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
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

import com.bumptech.glide.Glide;
import app.common.DialogUtils;
import app.video.player.core.ads.AdManager;
import app.player.media.core.db.PlaceMediaDatabase;
import app.player.media.core.db.PlaceMediaOpenHelper;
import app.media.model.PrivateMedia;
import app.media.util.DateUtils;
import app.media.util.FileUtils;
import app.media.util.MediaDatabase;
import app.ui.PasswordRevealListener;
import app.ui.PrivateItemClickListener;
import app.ui.PrivateSelectionListener;
import app.ui.SearchFieldHideClickListener;
import app.ui.SearchFieldShowClickListener;
import app.ui.pin.PinActionListener;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.solvera.video.vidplayerhd.PinLock.PinView;
import com.solvera.video.vidplayerhd.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Fields are public. The listener objects built in onCreate and LoadTask are handed this activity,
 * or a task that refers to it.
 */
public class PrivateActivity extends AppCompatActivity implements PinActionListener {
    /**
     * Non-null while a multi-selection is open. Both tasks and onPause finish it, and getView
     * draws selection marks only while it is set.
     */
    public ActionMode actionMode;
    public ImageView backButton;
    /**
     * Replaced wholesale by LoadTask. MediaAdapter, DurationTask and both remove tasks index it by
     * grid position, so it must stay aligned with adapter.checked.
     */
    public ArrayList<PrivateMedia> mediaList = new ArrayList();
    public ImageView[] imageViews;
    public EditText passwordInput;
    public LinearLayout doneLayout;
    public boolean locked;
    public InputMethodManager inputManager;
    public GridView gridView;
    public RelativeLayout forgotPassLayout;
    public RelativeLayout layoutPrivate;
    public RelativeLayout layoutRlPin;
    public LinearLayout layoutno;
    public LinearLayout lockLayout;
    public MediaAdapter adapter;
    public TextView que;
    public TextView forgotPasswordText;
    public TextView passwordText;
    public Toolbar toolbar;
    public DotProgressBar progressBar;
    public PlaceMediaDatabase placeDatabase;
    public PinView pinView;
    public RelativeLayout relDot;
    /**
     * Ten view ids in display order, ending with pin0; onCreate looks each one up into imageViews
     * at the same index.
     */
    public int[] pinIds;
    /**
     * Counts onCancel calls; the forgot-password link appears on the third.
     */
    public int failedAttempts;

    public PrivateActivity() {
        this.pinIds = new int[]{R.id.pin1, R.id.pin2, R.id.pin3, R.id.pin4, R.id.pin5, R.id.pin6, R.id.pin7, R.id.pin8, R.id.pin9, R.id.pin0};
        this.failedAttempts = 0;
    }

    /**
     * Restores checked items: moves each file from newPath back to path, clears its hidden record,
     * rescans the restored file and drops any matching place_media row. The constructor argument
     * is ignored.
     */
    public class RemoveTask extends AsyncTask<Void, Void, Object> {

        public MediaDatabase database;
        public Dialog dialog;
        public ArrayList<PrivateMedia> removed = new ArrayList<>();

        public RemoveTask(SearchFieldShowClickListener listener) {
        }

        /**
         * Returns "success" unless an exception other than SQLiteConstraintException escapes the
         * loop. In that case it returns null and no toast is shown, but items already handled stay
         * in removed and still leave the list.
         */
        public Object doInBackground(Void... params) {
            try {
                // Walks the selection from the last index down. checked and mediaList are indexed by
                // the same position; the restored items leave mediaList on the UI thread, in
                // onPostExecute.
                for (int length = PrivateActivity.this.adapter.checked.length - 1; length >= 0; length--) {
                    if (PrivateActivity.this.adapter.checked[length]) {
                        try {
                            PrivateMedia privateMedia = PrivateActivity.this.mediaList.get(length);
                            File file = new File(privateMedia.newPath);
                            File file2 = new File(privateMedia.path);
                            // Database and place-media cleanup run only when the move reports
                            // success and the file exists at its original path; otherwise the item
                            // stays hidden and listed.
                            if (FileUtils.moveFile(file.getAbsolutePath(), file2.getAbsolutePath()) && file2.exists()) {
                                this.database.removeHidden(privateMedia.mediaId);
                                FileUtils.scanFile(PrivateActivity.this, file2);
                                FileUtils.deleteFile(privateMedia);
                                this.removed.add(privateMedia);
                                PlaceMediaDatabase placeDb = PrivateActivity.this.placeDatabase;
                                String absolutePath = file2.getAbsolutePath();
                                String[] args = new String[]{absolutePath};
                                SQLiteDatabase db = placeDb.database;
                                // Looks up the restored path; only the first matching row's id and
                                // type are passed to removeMedia.
                                Cursor cursor = db.rawQuery("select * from place_media where path = ?", args);
                                if (cursor.getCount() > 0) {
                                    cursor.moveToFirst();
                                    PrivateActivity.this.placeDatabase.removeMedia(cursor.getString(cursor.getColumnIndex("id")),
                                            cursor.getString(cursor.getColumnIndex("type")));
                                }
                                cursor.close();
                            }

                        } catch (SQLiteConstraintException e) {
                            // A constraint failure skips only this item; the loop goes on with the
                            // next lower index.
                            e.printStackTrace();
                        }

                    }

                }
                return "success";
            } catch (Exception e2) {
                e2.printStackTrace();
                return null;
            }

        }

        /**
         * Cleanup runs whatever the result: the database opened in onPreExecute is closed, handled
         * items are dropped, selection ends and the dialog is dismissed. Only the refresh or empty
         * layout and the toast depend on "success".
         */
        public void onPostExecute(Object obj) {
            String str = (String) obj;
            super.onPostExecute(str);
            this.database.close();
            // removeAll compares with equals, and removed holds the same instances taken from
            // mediaList, so each of them matches.
            PrivateActivity.this.mediaList.removeAll(this.removed);
            ActionMode actionMode = PrivateActivity.this.actionMode;
            if (actionMode != null) {
                actionMode.finish();
            }
            DialogUtils.dismissDialog(this.dialog);
            if ("success".equalsIgnoreCase(str)) {
                try {
                    // At zero items layoutno is shown instead of notifying the adapter.
                    if (PrivateActivity.this.mediaList.size() <= 0) {
                        PrivateActivity.this.layoutno.setVisibility(View.VISIBLE);
                    } else {
                        MediaAdapter mediaAdapter = PrivateActivity.this.adapter;
                        if (mediaAdapter != null) {
                            mediaAdapter.notifyDataSetChanged();
                        }
                    }
                    Toast.makeText(PrivateActivity.this, "Remove from private", Toast.LENGTH_SHORT).show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Opens the MediaDatabase that doInBackground and onPostExecute use, and shows a
         * non-cancelable progress dialog until onPostExecute dismisses it.
         */
        public void onPreExecute() {
            super.onPreExecute();
            this.database = new MediaDatabase(PrivateActivity.this);
            Dialog dialog = new Dialog(PrivateActivity.this, R.style.ios_sheet_style);
            this.dialog = dialog;
            dialog.setContentView(R.layout.superdialog_progress);
            this.dialog.setCancelable(false);
            this.dialog.show();
        }
    }

    /**
     * Permanently removes checked items. Unlike RemoveTask it does no file move, rescan or
     * place_media cleanup, and an item's hidden record is removed only when FileUtils.deleteFile
     * reports true.
     */
    public class DeleteTask extends AsyncTask<Void, Void, Object> {

        public Dialog dialog;
        public MediaDatabase database;
        public ArrayList<PrivateMedia> removed = new ArrayList<>();

        public DeleteTask(SearchFieldShowClickListener listener) {
        }

        /**
         * Same descending walk over checked as RemoveTask, with the same result rule: "success"
         * unless a non-constraint exception escapes the loop.
         */
        public Object doInBackground(Void... params) {
            try {
                for (int length = PrivateActivity.this.adapter.checked.length - 1; length >= 0; length--) {
                    if (PrivateActivity.this.adapter.checked[length]) {
                        try {
                            PrivateMedia privateMedia = PrivateActivity.this.mediaList.get(length);
                            if (FileUtils.deleteFile(privateMedia)) {
                                this.database.removeHidden(privateMedia.mediaId);
                                this.removed.add(privateMedia);
                            }
                        } catch (SQLiteConstraintException e) {
                            // A constraint failure skips only this item.
                            e.printStackTrace();
                        }
                    }
                }
                return "success";
            } catch (Exception e2) {
                e2.printStackTrace();
                return null;
            }
        }

        /**
         * Mirrors RemoveTask.onPostExecute and differs only in the toast text.
         */
        public void onPostExecute(Object obj) {
            String str = (String) obj;
            super.onPostExecute(str);
            this.database.close();
            PrivateActivity.this.mediaList.removeAll(this.removed);
            ActionMode actionMode = PrivateActivity.this.actionMode;
            if (actionMode != null) {
                actionMode.finish();
            }
            DialogUtils.dismissDialog(this.dialog);
            if ("success".equalsIgnoreCase(str)) {
                try {
                    if (PrivateActivity.this.mediaList.size() <= 0) {
                        PrivateActivity.this.layoutno.setVisibility(View.VISIBLE);
                    } else {
                        MediaAdapter mediaAdapter = PrivateActivity.this.adapter;
                        if (mediaAdapter != null) {
                            mediaAdapter.notifyDataSetChanged();
                        }
                    }
                    Toast.makeText(PrivateActivity.this, "Delete successful", Toast.LENGTH_SHORT).show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Same setup as RemoveTask: the database for the whole task and a blocking progress
         * dialog.
         */
        public void onPreExecute() {
            super.onPreExecute();
            this.database = new MediaDatabase(PrivateActivity.this);
            Dialog dialog = new Dialog(PrivateActivity.this, R.style.ios_sheet_style);
            this.dialog = dialog;
            dialog.setContentView(R.layout.superdialog_progress);
            this.dialog.setCancelable(false);
            this.dialog.show();
        }
    }

    /**
     * Reloads the hidden list on every accepted PIN and every resume. onPreExecute clears the
     * current list and shows the progress bar first.
     */
    public class LoadTask extends AsyncTask<Void, Void, Object> {
        /**
         * The outer activity, reachable through this task, which is the object handed to the
         * item-click and selection listeners.
         */
        public final PrivateActivity activity = PrivateActivity.this;

        public LoadTask(SearchFieldShowClickListener listener) {
        }

        /**
         * Replaces mediaList with the hidden items from the database. Errors are logged and leave the
         * list emptied by onPreExecute.
         */
        public Void doInBackground(Void... params) {
            try {
                MediaDatabase mediaDatabase = new MediaDatabase(PrivateActivity.this);
                // Assigns a new list from the background thread; onPostExecute checks it for null.
                PrivateActivity.this.mediaList = mediaDatabase.getHiddenItems();
                mediaDatabase.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        public void onPostExecute(Object obj) {
            Void result = (Void) obj;
            super.onPostExecute(result);
            PrivateActivity privateActivity = PrivateActivity.this;
            // On non-empty data a new MediaAdapter is built on each load, so its selection state
            // starts afresh. Both grid listeners receive this task.
            if (privateActivity.mediaList != null && privateActivity.mediaList.size() > 0) {
                privateActivity.progressBar.setVisibility(View.GONE);
                privateActivity.adapter = new MediaAdapter(privateActivity);
                gridView.setAdapter(adapter);
                layoutno.setVisibility(View.GONE);
                gridView.setOnItemClickListener(new PrivateItemClickListener(this));
                gridView.setMultiChoiceModeListener(new PrivateSelectionListener(this));
                return;
            }
            // A null or empty result becomes an empty list and shows the no-media layout.
            privateActivity.mediaList = new ArrayList<>();
            mediaList.clear();
            layoutno.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }

        public void onPreExecute() {
            super.onPreExecute();
            // Clearing here empties the list that the current adapter reads, before the background
            // load replaces it.
            progressBar.setVisibility(View.VISIBLE);
            mediaList.clear();
        }


    }

    /**
     * Grid adapter over the outer mediaList list. Positions index mediaList and checked alike.
     */
    public class MediaAdapter extends BaseAdapter {
        public final PrivateActivity activity = PrivateActivity.this;

        /**
         * Per-position selection flags. getView reads them only while actionMode is set;
         * RemoveTask and DeleteTask read them by the same positions as mediaList.
         */
        public boolean[] checked;
        public Context context;
        public SparseBooleanArray checkedStates;

        /**
         * Reads a video's length from newPath off the UI thread and caches the formatted text in
         * the item's title, so later getView calls show it directly instead of starting another
         * task.
         */
        public final class DurationTask extends AsyncTask<Void, Void, Object> {

            public int position;
            public TextView textView;

            public DurationTask(TextView textView, int i) {
                this.textView = textView;
                this.position = i;
            }

            public Object doInBackground(Void... params) {
                try {
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    mediaMetadataRetriever.setDataSource(mediaList.get(this.position).newPath);
                    // The metadata string is parsed as a long and then as an int millisecond
                    // count. Any source or parse failure falls through to the "00:00" return.
                    String durationText = String.valueOf(Long.parseLong(mediaMetadataRetriever.extractMetadata(9)));
                    if (durationText != null) {
                        int durationMs = Integer.parseInt(durationText);
                        String format;
                        // Example: 3,725,000 ms is 1 hour, so minutes are 62 - 60 = 2 and seconds
                        // 3725 - 62*60 = 5, giving 01:02:05.
                        if (TimeUnit.MILLISECONDS.toHours((long) durationMs) > 0) {
                            Object[] hourArgs = new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toHours((long) durationMs)), Long.valueOf(TimeUnit.MILLISECONDS.toMinutes((long) durationMs) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours((long) durationMs))), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds((long) durationMs) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) durationMs)))};
                            format = String.format(Locale.getDefault(), "%02d:%02d:%02d", hourArgs);
                            mediaMetadataRetriever.release();
                            return format;
                        }
                        // Under an hour, 125,000 ms gives 2 minutes and 125 - 120 = 5 seconds,
                        // which is 02:05.
                        Object[] minuteArgs = new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toMinutes((long) durationMs)), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds((long) durationMs) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) durationMs)))};
                        format = String.format(Locale.getDefault(), "%02d:%02d", minuteArgs);
                        mediaMetadataRetriever.release();
                        return format;

                    }
                    mediaMetadataRetriever.release();
                } catch (Exception ignored) {
                }
                // Returned when reading or parsing fails; the cell then shows 00:00, and that text
                // is cached as the title too.
                return "00:00";
            }

            public void onPostExecute(Object obj) {
                String str = (String) obj;
                // Stores the text as the title of the item at the captured position and reveals
                // the view that getView hid.
                mediaList.get(this.position).title = str;
                this.textView.setVisibility(View.VISIBLE);
                this.textView.setText(str);
            }

            public void onPreExecute() {
                this.textView.setText("");
                super.onPreExecute();
            }
        }

        /**
         * View lookups for one inflated cell; getView builds a new holder on each call and tags
         * the view with it.
         */
        public class ViewHolder {
            public ImageView moreView;
            public TextView nameText;
            public TextView sizeText;
            public RelativeLayout selectfeild;
            public TextView subText;
            public ImageView thumb;
        }

        public MediaAdapter(Context context) {
            this.context = context;
        }

        public int getCount() {
            // A null list counts as zero items.
            ArrayList<PrivateMedia> arrayList = mediaList;
            if (arrayList != null) {
                return arrayList.size();
            }

            return 0;
        }

        public Object getItem(int i) {
            // Returns the boxed position, not the item; the item itself is mediaList.get(i).
            return Integer.valueOf(i);
        }

        public long getItemId(int i) {
            return (long) i;
        }

        /**
         * Inflates a new row on every call, ignoring the recycled view, then fills thumbnail,
         * size, file name and duration from mediaList.get(i).
         */
        @SuppressLint("WrongConstant")
        public View getView(int i, View view, ViewGroup viewGroup) {
            View inflate = LayoutInflater.from(this.context).inflate(R.layout.superadapter_private, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.thumb = (ImageView) inflate.findViewById(R.id.imgView);
            viewHolder.selectfeild = (RelativeLayout) inflate.findViewById(R.id.llSelected);
            viewHolder.sizeText = (TextView) inflate.findViewById(R.id.vsize);
            viewHolder.nameText = (TextView) inflate.findViewById(R.id.vname);
            viewHolder.subText = (TextView) inflate.findViewById(R.id.v_duration);
            viewHolder.moreView = (ImageView) inflate.findViewById(R.id.more);
            inflate.setTag(viewHolder);

            if (mediaList.size() > 0) {
                // The selection overlay shows only while an action mode is open and this position
                // is checked.
                if (actionMode == null || !checked[i]) {
                    viewHolder.selectfeild.setVisibility(View.GONE);
                } else {
                    viewHolder.selectfeild.setVisibility(View.VISIBLE);
                }
                String str = mediaList.get(i).path;
                // The extension check has no effect; every item gets a thumbnail.
                if (!str.endsWith(".mp4") && !str.endsWith(".mkv") && !str.endsWith(".wmv")) {
                    str.endsWith(".3gp");
                }
                // The thumbnail loads from newPath, the hidden copy, downscaled to 300x300, with a
                // placeholder until it is ready.
                Glide.with(context).load(mediaList.get(i).newPath).placeholder(R.drawable.placeholder).override(300, 300).into(viewHolder.thumb);
                viewHolder.moreView.setVisibility(View.GONE);
                // Size comes from the hidden file; a missing file has length 0.
                viewHolder.sizeText.setText(FileUtils.formatSize(new File(mediaList.get(i).newPath).length()));
                try {
                    // Name is the text after the last slash of the original path, e.g.
                    // "/a/b/clip.mp4" gives "clip.mp4". With no slash, lastIndexOf gives -1 and
                    // the whole path is shown.
                    viewHolder.nameText.setText(mediaList.get(i).path.substring(mediaList.get(i).path.lastIndexOf("/") + 1));
                } catch (Exception ignored) {
                }
                // A null title means there is no duration yet; the text stays hidden until
                // DurationTask fills and shows it.
                if (mediaList.get(i).title == null) {
                    viewHolder.subText.setVisibility(View.GONE);
                    new DurationTask(viewHolder.subText, i).execute(new Void[0]);
                } else {
                    viewHolder.subText.setText(mediaList.get(i).title);
                }

            }
            return inflate;
        }
    }

    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCancel() {
        // Each cancel adds one. Only the exact third reveals the link; later cancels change
        // nothing, and the count is not reset here.
        int i = this.failedAttempts + 1;
        this.failedAttempts = i;
        if (i == 3) {
            this.forgotPasswordText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onSubmit() {
        // After a correct PIN the entry is reset, the PIN layout hidden, the private grid shown
        // and a fresh load started.
        this.pinView.pinEntryView.reset();
        this.layoutRlPin.setVisibility(View.GONE);
        this.layoutPrivate.setVisibility(View.VISIBLE);
        new LoadTask(null).execute(new Void[0]);
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The matched item triggers onBackPressed; every item, matched or not, is still passed to
        // super.
        if (menuItem.getItemId() == 16908332) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public void onPause() {
        super.onPause();
        // Ending the selection mode on pause means no selection survives leaving the screen.
        ActionMode actionMode = this.actionMode;
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    public void onRestart() {
        super.onRestart();
    }

    public void onResume() {
        super.onResume();
        // Loads the list on every resume, also before the PIN is entered, while the grid layout is
        // still hidden.
        new LoadTask(null).execute(new Void[0]);
    }

    public void onStart() {
        super.onStart();
    }

    @SuppressLint("WrongConstant")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.superfragment_private);
        this.placeDatabase = new PlaceMediaDatabase(this);
        // The helper's writable database is stored on placeDatabase for RemoveTask's raw
        // place_media query, so it has to be set before any RemoveTask runs.
        this.placeDatabase.database = (this.placeDatabase.helper = new PlaceMediaOpenHelper(this.placeDatabase.context)).getWritableDatabase();
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_back);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        ((TextView) this.toolbar.findViewById(R.id.tvTooltitle)).setText("Private");
        this.progressBar = (DotProgressBar) findViewById(R.id.progress);
        this.gridView = (GridView) findViewById(R.id.gvPrivate);
        this.gridView.setNumColumns(1);
        this.gridView.setChoiceMode(3);
        // No selection listener yet; LoadTask attaches one once there is data.
        this.gridView.setMultiChoiceModeListener(null);
        this.gridView.setNestedScrollingEnabled(true);
        this.layoutno = (LinearLayout) findViewById(R.id.rlNoMedia);
        this.layoutRlPin = (RelativeLayout) findViewById(R.id.rlPin);
        this.layoutPrivate = (RelativeLayout) findViewById(R.id.rlPrivate);
        this.lockLayout = (LinearLayout) findViewById(R.id.layoutLock);
        this.pinView = (PinView) findViewById(R.id.pinView);
        this.relDot = (RelativeLayout) findViewById(R.id.relDot);
        this.pinView.setModeAuthenticate(this);
        this.forgotPasswordText = (TextView) findViewById(R.id.tvForgotpass);
        this.forgotPassLayout = (RelativeLayout) findViewById(R.id.layoutForgotPass);
        this.doneLayout = (LinearLayout) findViewById(R.id.llDone);
        this.backButton = (ImageView) findViewById(R.id.btnBack);
        this.passwordInput = (EditText) findViewById(R.id.edtPass);
        this.que = (TextView) findViewById(R.id.edtQue);
        this.passwordText = (TextView) findViewById(R.id.txtPass);
        this.inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Fills que with the value saved under SecurityQue.
        this.que.setText(DateUtils.getValue(this, "SecurityQue"));
        this.imageViews = new ImageView[10];
        for (int i = 0; i < 10; i++) {
            // imageViews[i] holds the view for pinIds[i].
            this.imageViews[i] = (ImageView) findViewById(pinIds[i]);
        }
        this.relDot.setVisibility(View.INVISIBLE);
        this.forgotPasswordText.setOnClickListener(new SearchFieldShowClickListener(this));
        this.backButton.setOnClickListener(new SearchFieldHideClickListener(this));
        this.doneLayout.setOnClickListener(new PasswordRevealListener(this));
        // Starts locked: the PIN layout shows and the private grid stays hidden until onSubmit.
        this.layoutRlPin.setVisibility(View.VISIBLE);
        this.layoutPrivate.setVisibility(View.GONE);

        RelativeLayout adText = findViewById(R.id.adtext);
        LinearLayout bannerContainer = findViewById(R.id.banner_container);
        // The banner view from AdManager, built with adText, is added to the banner container.
        bannerContainer.addView(AdManager.getInstance().getBannerView(this, adText));
    }


}
