/*
 * Shows a swipeable pager over one of several shared static media lists, chosen by the
 * "image_type" extra, with toolbar icons that mirror the current page's favourite state and an
 * options menu for delete, hide, details, rename, share and slideshow. onCreate picks the list
 * into the static images field, and setupViewPager binds it to the pager and wires the listeners.
 * position and currentFile follow the selected page and feed the menu actions. Delete and hide run
 * as AsyncTasks: files change on a worker thread, then the entry leaves the shared list and the
 * adapter refreshes on the UI thread. The screen closes once the list is empty. SlideShowActivity
 * reads the same static list.
 */
package com.solvera.video.vidplayerhd.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.database.sqlite.SQLiteConstraintException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import app.common.DialogUtils;
import app.media.adapter.SlidePagerAdapter;
import app.video.player.core.ads.AdManager;
import app.video.player.core.ads.AdSettings;
import app.album.ui.BaseFragment;
import app.media.model.CustomMedia;
import app.media.util.FileUtils;
import app.media.util.GalleryStore;
import app.media.util.MediaDatabase;
import app.media.util.PageTransformer;
import app.media.util.PhotoStorage;

import com.solvera.video.vidplayerhd.R;
import com.solvera.video.vidplayerhd.Widget.superHackyViewPager;

import java.io.File;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * The activity is also the click listener for R.id.ivVideo and R.id.image in onClick.
 */
public class ShowImageActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static and assigned by reference in onCreate, so a removal here also removes the entry from
     * the GalleryStore or PhotoStorage list it came from.
     */
    public static ArrayList<CustomMedia> images;
    /**
     * File of the selected page. It is set in setupViewPager, onPageSelected, details and rename,
     * and Share sends it as it stands.
     */
    public File currentFile;
    /**
     * Index of the selected page. It starts from the intent extra, is updated in onPageSelected
     * and is overwritten by both tasks before they remove an entry.
     */
    public int position = 0;
    public String imageType;
    public Toolbar toolbar;
    public TextView titleView;
    public ImageView favButton, unfavButton;
    public superHackyViewPager viewPager;
    public Bitmap bitmap = null;
    public Activity activity;
    public SlidePagerAdapter adapter;
    /**
     * English month names with a 12-hour clock and AM/PM marker, used for the taken time in the
     * details dialog.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM dd, yyyy hh:mm:ss a", Locale.ENGLISH);
    /**
     * Null until onCreateOptionsMenu runs, which is why onBackPressed tests it.
     */
    public Menu menu;
    public boolean enabled = true;

    /**
     * Opened in onCreate and closed at the start of onBackPressed.
     */
    public MediaDatabase db;

    /**
     * Adds the banner, picks the media list from the intent, sets up the toolbar, then builds the
     * pager. The order matters because setupViewPager reads images, db and the toolbar views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.superactivity_show_image);
        RelativeLayout adText = findViewById(R.id.adtext);
        LinearLayout banner_container = findViewById(R.id.banner_container);
        // The ad manager supplies the banner view, and the adText layout is passed along with it.
        banner_container.addView(AdManager.getInstance().getBannerView(this, adText));
        activity = this;
        RelativeLayout main_bg = findViewById(R.id.main_bg);
        db = new MediaDatabase(activity);
        // getExtras() must be non-null here, but a missing position key falls back to page 0.
        position = getIntent().getExtras().getInt(GalleryStore.positionKey, 0);
        imageType = getIntent().getStringExtra("image_type");
        getIntent().getStringExtra("bucket_id");
        // imageType must be non-null. Any value other than the four listed leaves images as
        // whatever an earlier screen set, possibly null.
        if (imageType.equals("moment")) {
            images = GalleryStore.folderItems;
        } else if (imageType.equals("album")) {
            images = GalleryStore.albumImages;
        } else if (imageType.equals("recent")) {
            images = GalleryStore.recentImages;
        } else if (imageType.equals("fav")) {
            images = PhotoStorage.photoItems;
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_back);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        titleView = (TextView) toolbar.findViewById(R.id.tvTooltitle);
        titleView.setText("Image");

        viewPager = (superHackyViewPager) findViewById(R.id.viewpager);
        viewPager.setOnClickListener(this);

        favButton = toolbar.findViewById(R.id.ivFav);
        unfavButton = toolbar.findViewById(R.id.ivUnFav);

        // Failures such as an empty list or an out-of-range position are printed, and the screen
        // stays open without an adapter.
        try {
            setupViewPager();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("WrongConstant")
    public final void setupViewPager() {
        // Throws if position is outside the list; onCreate catches it.
        currentFile = new File(images.get(position).mediaPath);
        adapter = new SlidePagerAdapter(this, images, this);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
        // true draws pages in reverse order so the transformer's overlap shows correctly.
        viewPager.setPageTransformer(true, new PageTransformer(2));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            // The parameter shadows the position field. During a drag it is the leftmost visible
            // page, not necessarily the selected one, and each callback queries the database to
            // reset the icons.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                try {
                    if (db.isFavorite(images.get(position).mediaId)) {
                        unfavButton.setVisibility(View.GONE);
                        favButton.setVisibility(View.VISIBLE);
                    } else {
                        unfavButton.setVisibility(View.VISIBLE);
                        favButton.setVisibility(View.GONE);
                        // In favourites mode a page that is no longer a favourite is skipped by
                        // moving one page on. PhotoStorage.photoItems and FavouriteActivity's grid
                        // are then reloaded, and any exception is ignored.
                        if (imageType.equals("fav")) {
                            viewPager.setCurrentItem(position + 1);
                            PhotoStorage.photoItems = db.getFavorites();
                            FavouriteActivity.adapter.notifyDataSetChanged();
                            FavouriteActivity.gridView.setAdapter(FavouriteActivity.adapter);
                        }
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Item 0 is hidden on every page change. It is the same item that Back hides
                // first.
                menu.getItem(0).setVisible(false);
                // Qualified with ShowImageActivity.this because the parameter hides the field.
                ShowImageActivity.this.position = position;
                currentFile = new File(images.get(position).mediaPath);
                // The title is 1-based: index 2 in a list of 10 shows "3 of 10".
                titleView.setText((position + 1) + " of " + images.size());
            }
        });

        // The page listener is added after setCurrentItem, so it does not fire for the starting
        // page. The icons are set here instead.
        if (db.isFavorite(images.get(position).mediaId)) {
            unfavButton.setVisibility(View.GONE);
            favButton.setVisibility(View.VISIBLE);

        } else {
            unfavButton.setVisibility(View.VISIBLE);
            favButton.setVisibility(View.GONE);

        }
        // A visible favButton means the current page is a favourite, so a click removes it. The
        // click reads getCurrentItem() rather than the position field.
        favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (db.isFavorite(images.get(viewPager.getCurrentItem()).mediaId)) {
                        db.removeFavorite(images.get(viewPager.getCurrentItem()).mediaId);
                        unfavButton.setVisibility(View.VISIBLE);
                        favButton.setVisibility(View.GONE);
                        if (images.size() <= 0) {
                            finish();
                        }
                        adapter.notifyDataSetChanged();
                    }
                } catch (SQLiteConstraintException e) {
                    e.printStackTrace();
                }
            }
        });

        // A visible unfavButton means the page is not a favourite, so a click stores the whole
        // CustomMedia. A constraint error, such as a duplicate row, is only printed.
        unfavButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (!db.isFavorite(images.get(viewPager.getCurrentItem()).mediaId)) {
                        db.addFavorite(images.get(viewPager.getCurrentItem()));
                        unfavButton.setVisibility(View.GONE);
                        favButton.setVisibility(View.VISIBLE);
                    }
                } catch (SQLiteConstraintException e) {
                    e.printStackTrace();
                }
            }
        });

        // Replaces the "Image" placeholder from onCreate with the counter for the starting page.
        titleView.setText((viewPager.getCurrentItem() + 1) + " of " + images.size());
    }

    @Override
    public void onBackPressed() {
        // The database is closed on every Back press, before any branch runs.
        db.close();
        try {
            // With a menu, Back first hides a visible item 0, and only a second press goes to the
            // dispatcher. Without a menu, the ad path below runs.
            if (this.menu != null) {
                if (this.menu.getItem(0).isVisible()) {
                    this.menu.getItem(0).setVisible(false);
                } else {
                    String folderPath = PhotoStorage.photoFolderPath;
                    getOnBackPressedDispatcher().onBackPressed();
                }
            } else {
                String folderPath = PhotoStorage.photoFolderPath;

                // When ads are on and one is loaded, finish waits for the ad's onComplete, which
                // also restarts the shared ad timer. Otherwise the screen closes at once.
                if (AdSettings.adsEnabled && AdManager.getInstance().isAdReady(this)) {
                    AdManager.getInstance().showAd(new AdManager.ShowCallback() {
                        @Override
                        public void onComplete() {
                            AdSettings.timer.start();
                            finish();

                        }
                    });
                } else {
                    finish();
                }
            }
        } catch (Exception e) {
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        // Handles clicks on views that carry this activity as their listener.
        switch (v.getId()) {
            case R.id.ivVideo:
                // Opens the player for any media type other than 1. All three branches send the
                // same extras; only the ad step in front of them differs.
                if (images.get(viewPager.getCurrentItem()).mediaType != 1) {
                    Intent intent;
                    if (AdSettings.adsEnabled) {
                        if (AdManager.getInstance().isAdReady(this)) {
                            AdManager.getInstance().showAd(new AdManager.ShowCallback() {
                                @Override
                                public void onComplete() {
                                    AdSettings.timer.start();
                                    // Built inside the callback, so it reads the page that is
                                    // current when the ad finishes.
                                    Intent intent = new Intent(ShowImageActivity.this, ActivityPlayer.class);
                                    intent.putExtra("video_path", images.get(viewPager.getCurrentItem()).mediaPath);
                                    intent.putExtra("FROM", "SINGAL");
                                    startActivity(intent);
                                }
                            });
                        } else {
                            intent = new Intent(this, ActivityPlayer.class);
                            intent.putExtra("video_path", images.get(viewPager.getCurrentItem()).mediaPath);
                            intent.putExtra("FROM", "SINGAL");
                            startActivity(intent);
                        }
                    } else {
                        intent = new Intent(this, ActivityPlayer.class);
                        intent.putExtra("video_path", images.get(viewPager.getCurrentItem()).mediaPath);
                        intent.putExtra("FROM", "SINGAL");
                        startActivity(intent);
                    }
                }
                break;
            // Only logs whether the system shows a navigation bar and that bar's height.
            // getIdentifier returns 0 when the resource is absent, hence the > 0 checks.
            case R.id.image:
                Resources resources = getResources();
                int showNavigationBarId = resources.getIdentifier("config_showNavigationBar", "bool", "android");
                Log.e("mylog", "run: " + (showNavigationBarId > 0 && resources.getBoolean(showNavigationBarId)));
                Resources resources1 = getResources();
                int navigationBarHeightId = resources1.getIdentifier("navigation_bar_height", "dimen", "android");
                Log.e("mylog", "run: " + (navigationBarHeightId > 0 ? resources1.getDimensionPixelSize(navigationBarHeightId) : 0));
                break;
        }
    }

    // Options menu: delete, lock, details, rename, share and slideshow
    @SuppressLint("WrongConstant")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Runs before any menu action and decodes the current item once per activity, because
        // bitmap is never cleared afterwards.
        if ((images.size() > 0) && (bitmap == null)) {
            bitmap = BitmapFactory.decodeFile(this.images.get(this.viewPager.getCurrentItem()).mediaPath);
        }
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                break;
            }
            // The confirm button starts DeleteImageTask and then dismisses the sheet. The task
            // shows its own progress dialog.
            case R.id.delete: {

                final Dialog progressDialog = new Dialog(activity, R.style.ios_sheet_style);
                progressDialog.setContentView(R.layout.superdialog_delete);
                TextView lblConfirm = (TextView) progressDialog.findViewById(R.id.txtDialogConfirm);
                TextView lblCancel = (TextView) progressDialog.findViewById(R.id.tvCopyCancel);
                lblCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.dismissDialog(progressDialog);
                    }
                });
                lblConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new DeleteImageTask().execute();
                        DialogUtils.dismissDialog(progressDialog);
                    }
                });
                progressDialog.show();
                break;
            }
            // This dialog cannot be cancelled. Yes hides the page that is current at the moment of
            // the click.
            case R.id.lock: {
                Dialog progressDialog2 = new Dialog(this, R.style.ios_sheet_style);
                progressDialog2.setContentView(R.layout.private_video_dialog);
                progressDialog2.setCancelable(false);
                progressDialog2.show();
                TextView no = (TextView) progressDialog2.findViewById(R.id.no);
                TextView yes = (TextView) progressDialog2.findViewById(R.id.yes);

                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        progressDialog2.dismiss();
                    }
                });
                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        progressDialog2.dismiss();
                        new HideImageTask().execute(images.get(viewPager.getCurrentItem()));
                    }
                });


                break;
            }
            case R.id.menu_detail: {

                // The details use the position field, which onPageSelected keeps in step with the
                // pager.
                final Dialog progressDialog2 = new Dialog(activity, R.style.ios_sheet_style);
                progressDialog2.setContentView(R.layout.superdialog_image_detail);
                try {
                    currentFile = new File(images.get(position).mediaPath);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Reads only the image header, so outWidth and outHeight are filled without
                    // allocating pixels. They are -1 if decoding fails.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(images.get(position).mediaPath, options);
                    ((TextView) progressDialog2.findViewById(R.id.tvTitleFinal)).setText(currentFile.getName());
                    ((TextView) progressDialog2.findViewById(R.id.tvTimeAns)).setText(dateFormat.format(new Date(images.get(position).takenMillis)));
                    ((TextView) progressDialog2.findViewById(R.id.tvSizeAns)).setText(FileUtils.formatSize(currentFile.length()));
                    ((TextView) progressDialog2.findViewById(R.id.tvWidthAns)).setText(options.outWidth + "");
                    ((TextView) progressDialog2.findViewById(R.id.tvHeightAns)).setText(options.outHeight + "");
                    ((TextView) progressDialog2.findViewById(R.id.tvPathAns)).setText(currentFile.getAbsolutePath());
                    // For type 3 the width and height rows are hidden.
                    if (images.get(position).mediaType == 3) {
                        progressDialog2.findViewById(R.id.rlWidth).setVisibility(View.GONE);
                        progressDialog2.findViewById(R.id.rlHeight).setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                progressDialog2.findViewById(R.id.tvInfoClose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.dismissDialog(progressDialog2);
                    }
                });
                progressDialog2.show();
                break;
            }
            case R.id.menu_rename: {
                final Dialog progressDialog = new Dialog(activity, R.style.ios_sheet_style);
                progressDialog.setContentView(R.layout.superdialog_rename);
                TextView lblCancel = (TextView) progressDialog.findViewById(R.id.tvCopyCancel);
                TextView lblConfirm = (TextView) progressDialog.findViewById(R.id.txtDialogConfirm);
                final EditText txtNewNme = (EditText) progressDialog.findViewById(R.id.txtRename);
                try {
                    currentFile = new File(images.get(position).mediaPath);
                    // Strips the extension: "photo.jpg" gives "photo". A name without a dot makes
                    // lastIndexOf return -1 and substring throw, so the field stays empty.
                    String name = currentFile.getName().substring(0, currentFile.getName().lastIndexOf("."));
                    txtNewNme.setText(name);
                    txtNewNme.setSelection(name.length());

                } catch (Exception e) {
                    e.printStackTrace();
                }

                lblCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.dismissDialog(progressDialog);
                    }
                });
                lblConfirm.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onClick(View v) {
                        try {
                            String newName = txtNewNme.getText().toString();
                            if (!newName.isEmpty()) {
                                // Appends the old extension to the typed name: "trip" with
                                // "photo.jpg" becomes "trip.jpg". A null result means the rename
                                // did not happen and the dialog stays open.
                                String result = FileUtils.renameMedia(activity, images.get(position), newName + currentFile.getName().substring(currentFile.getName().lastIndexOf("."), currentFile.getName().length()));
                                if (result != null) {
                                    // The new path is written into the shared list entry, and
                                    // Share sends the renamed file.
                                    images.get(position).mediaPath = result;
                                    currentFile = new File(result);
                                    DialogUtils.dismissDialog(progressDialog);
                                } else {
                                    Toast.makeText(activity, "Try different name", Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                // An empty name keeps the dialog open with an inline error.
                                txtNewNme.requestFocus();
                                txtNewNme.setError("Image name can not be empty!");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                progressDialog.show();
                break;
            }
            case R.id.menu_share: {

                ArrayList<Uri> fileUris = new ArrayList<>();
                try {
                    fileUris.add(FileProvider.getUriForFile(activity, getPackageName() + ".provider", currentFile));
                } catch (Exception e) {
                    e.printStackTrace();
                    fileUris.add(Uri.fromFile(currentFile));
                }
                FileUtils.shareFiles(activity, fileUris);
                break;

            }
            case R.id.menu_slide: {
                // The slideshow starts at the current page and reads the static images list
                // itself.
                Intent intent = new Intent(activity, SlideShowActivity.class);
                intent.putExtra(GalleryStore.positionKey, viewPager.getCurrentItem());
                startActivity(intent);
                break;
            }
        }
        // Handled items still go to super, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edt, menu);
        this.menu = menu;
        // Item 0 starts hidden. onPageSelected and onBackPressed hide it again.
        menu.getItem(0).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * onPreExecute opens a connection and shows a non-cancelable dialog. doInBackground deletes
     * the current file and its favourite row. onPostExecute drops the list entry only after
     * success, refreshes, and closes the screen if nothing is left.
     */
    public class DeleteImageTask extends AsyncTask<Void, Void, Void> {
        /**
         * Opened and closed by this task. The favourite row itself is removed through the
         * activity's db.
         */
        public MediaDatabase db;
        public Dialog progressDialog;
        public boolean deleted;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            db = new MediaDatabase(activity);
            progressDialog = new Dialog(activity, R.style.ios_sheet_style);
            progressDialog.setContentView(R.layout.super_dialog_delete);
            progressDialog.setCancelable(false);
            progressDialog.show();

        }

        @Override
        public Void doInBackground(Void... voids) {
            try {
                // Stores the current page in the activity field, which onPostExecute then uses to
                // remove the entry.
                position = viewPager.getCurrentItem();
                // The favourite row and the list entry are removed only when deleteMedia reports
                // success; the entry leaves the shared list on the UI thread, in onPostExecute.
                if (FileUtils.deleteMedia(activity, ShowImageActivity.this.images.get(position))) {
                    ShowImageActivity.this.db.removeFavorite(ShowImageActivity.this.images.get(position).mediaId);
                    deleted = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            db.close();
            // On failure the list keeps its entry, but the adapter is still refreshed and the
            // dialog still dismissed.
            if (deleted) {
                images.remove(position);
            }
            adapter.notifyDataSetChanged();
            FileUtils.reloadMedia(activity);
            FileUtils.refreshMedia(ShowImageActivity.this);

            // The read is followed by an unconditional throw, so the catch block always runs
            try {
                int mode = BaseFragment.DEFAULT_MODE;
                throw null;
            } catch (Exception e) {
                if (deleted) {
                    Toast.makeText(activity, "Delete successful", Toast.LENGTH_SHORT).show();
                }
                DialogUtils.dismissDialog(progressDialog);
            }
            // An empty list after the delete closes the screen, since the pager has nothing to
            // show.
            if (images.size() <= 0) {
                finish();
            }

        }
    }

    /**
     * Copies the media to a random name in the same folder and records it with addHidden in
     * doInBackground. On the UI thread it then deletes the original and removes the list entry.
     * The result string is "success" only when the copy exists.
     */
    public class HideImageTask extends AsyncTask<CustomMedia, Void, String> {
        public Dialog progressDialog;
        public MediaDatabase db;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            db = new MediaDatabase(activity);
            progressDialog = new Dialog(activity, R.style.ios_sheet_style);
            progressDialog.setContentView(R.layout.hide_video_progress);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public String doInBackground(CustomMedia... media) {
            // Stays "fail" on any exception or when the copy is missing, so onPostExecute deletes
            // nothing.
            String result = "fail";
            try {
                File inputFile = new File(media[0].mediaPath);
                // Random 30-character name for the hidden copy
                Random random = new SecureRandom();
                // 36 symbols drawn 30 times gives 36^30 possible names, with no file extension.
                char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".toCharArray();
                char[] randomName = new char[30];
                for (int i = 0; i < 30; i++) {
                    randomName[i] = alphabet[random.nextInt(alphabet.length)];
                }
                File outputFile = new File(inputFile.getParent() + File.separator + new String(randomName));
                // Both the copy's return value and the file's existence must hold before the
                // hidden row is written.
                if (FileUtils.copyFile(inputFile.getAbsolutePath(), outputFile.getAbsolutePath())) {
                    if (outputFile.exists()) {
                        db.addHidden(media[0], outputFile.getAbsolutePath());
                        result = "success";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            db.close();
            DialogUtils.dismissDialog(progressDialog);
            // The progress dialog is already dismissed, so a failed hide ends silently.
            if (result.equalsIgnoreCase("success")) {
                try {
                    // Removes the page that is current when the task completes, and only after
                    // deleteMedia reports success.
                    position = viewPager.getCurrentItem();
                    if (FileUtils.deleteMedia(activity, ShowImageActivity.this.images.get(position))) {
                        ShowImageActivity.this.images.remove(position);
                        try {
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            Log.d("superShowImage", e.getMessage());
                        }

                        FileUtils.reloadMedia(activity);
                        FileUtils.refreshMedia(ShowImageActivity.this);
                        adapter.notifyDataSetChanged();
                        Toast.makeText(activity, "Added into private", Toast.LENGTH_SHORT).show();
                    }
                    // Checked whether or not the delete succeeded, so an empty list always closes
                    // the screen.
                    if (ShowImageActivity.this.images.size() <= 0) {
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Lifecycle overrides that only call super.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

}
