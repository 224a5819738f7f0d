/*
 * Shows hidden media items in a swipeable pager and lets the user delete, restore, rename,
 * inspect, share or slideshow them. LoadImagesTask refills the shared static list
 * GalleryStore.playlists with the hidden items from MediaDatabase, then builds an
 * ImagePagerAdapter that reads each page straight from that same list. Menu and bottom-bar actions
 * pick an item by pager position. A removal updates the file, the hidden record, the list and the
 * adapter in that order, and the activity finishes once the list is empty. UnprivateImageTask
 * copies a hidden file back to its recorded path on a background thread, and the hidden copy is
 * deleted only after that.
 */
package com.solvera.video.vidplayerhd.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import app.common.DialogUtils;
import app.ui.SuperPrivateImagePageListener;
import app.video.player.core.ads.AdManager;
import app.video.player.core.ads.AdSettings;
import app.player.media.core.db.PlaceMediaDatabase;
import app.player.media.core.db.PlaceMediaOpenHelper;
import app.media.model.PrivateMedia;
import app.media.util.FileUtils;
import app.media.util.GalleryStore;
import app.media.util.PageTransformer;
import app.media.util.MediaDatabase;

import com.github.chrisbanes.photoview.PhotoView;
import com.solvera.video.vidplayerhd.R;
import com.solvera.video.vidplayerhd.Widget.superHackyViewPager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * Lets raw ints pass the lint WrongConstant check: 8 as a visibility value and 0 as a Toast
 * duration.
 */
@SuppressLint("WrongConstant")
public class superShowPrivateImageActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Kept as a Context for dialogs, inflaters, databases and intents, including inside anonymous
     * listeners where a bare this would mean the listener.
     */
    public Activity activity = this;
    public boolean controlsVisible = true;
    /**
     * Index into GalleryStore.playlists. It starts at the "pos" extra and is refreshed from the
     * pager in the delete and restore handlers; the details, rename and share actions read it as
     * it stands.
     */
    public int currentIndex = 0;
    public File currentFile;
    public Menu optionsMenu;
    public LinearLayout operationLayout;
    public MediaDatabase database;
    public PlaceMediaDatabase mediaManager;
    public Toolbar toolbar;
    public int startPosition;
    public superHackyViewPager viewPager;
    public ImagePagerAdapter pagerAdapter;
    public TextView titleText;
    /**
     * Formats last-modified times as full English month name, day, year and 12-hour time with
     * AM/PM, whatever the device locale.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM dd, yyyy hh:mm:ss a", Locale.ENGLISH);

    /**
     * Closes the MediaDatabase opened in onCreate, then ends the activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        database.close();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.superactivity_show_private_image);

        RelativeLayout ad = findViewById(R.id.main_bg);
        // Held for the whole screen and used by the delete handlers; it is closed only in
        // onBackPressed.
        database = new MediaDatabase(activity);
        int id = getIntent().getExtras().getInt("INT_mediaID");
        // Pager position to open on; it defaults to 0 when the extra is absent.
        startPosition = getIntent().getIntExtra("pos", 0);
        currentIndex = startPosition;
        mediaManager = new PlaceMediaDatabase(this);
        // Wires a fresh PlaceMediaOpenHelper into the manager and keeps its writable database
        // there. UnprivateImageTask later queries place_media through it, so this must run before
        // any restore starts.
        mediaManager.database = (mediaManager.helper = new PlaceMediaOpenHelper(mediaManager.context)).getWritableDatabase();
        setSupportActionBar(toolbar = findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_back);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        titleText = toolbar.findViewById(R.id.tvTooltitle);
        titleText.setText("Private Image");
        viewPager = findViewById(R.id.viewpager);
        operationLayout = findViewById(R.id.llOperation);
        // The value 8 is View.GONE, so the bottom operation bar starts hidden even though its
        // three buttons get listeners below.
        operationLayout.setVisibility(8);
        findViewById(R.id.llPublic).setOnClickListener(this);
        findViewById(R.id.llEdit).setOnClickListener(this);
        findViewById(R.id.llDelete).setOnClickListener(this);
        // Loading runs asynchronously, so pagerAdapter stays null until onPostExecute builds it.
        // Delete and restore handlers rely on it being set.
        new LoadImagesTask().execute(new Void[0]);


        LinearLayout adContainer = findViewById(R.id.banner_container);
        RelativeLayout tv = findViewById(R.id.adtext);
        // The AdManager singleton supplies the banner view; the adtext layout is passed along with
        // it.
        adContainer.addView(AdManager.getInstance().getBannerView(this,tv));


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled case breaks out and still reaches super.onOptionsItemSelected at the end,
        // so the result is whatever the superclass returns.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.delete:
                // Confirm sheet for deleting the page currently shown; it works the same way as
                // the llDelete button in onClick.
                Dialog deleteDialog = new Dialog(activity, R.style.ios_sheet_style);
                deleteDialog.setContentView(R.layout.superdialog_delete);
                TextView yesdel =  deleteDialog.findViewById(R.id.txtDialogConfirm);
                TextView nodel =  deleteDialog.findViewById(R.id.tvCopyCancel);
                nodel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.dismissDialog(deleteDialog);
                    }
                });
                yesdel.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onClick(View v) {
                        try{
                            // Re-reads the pager position at confirm time, so the page visible
                            // when Yes is tapped is the one deleted.
                            currentIndex = viewPager.getCurrentItem();
                            Context context = activity;
                            // The record and list entry are removed only when the file deletion
                            // reports success; otherwise nothing changes except that the dialog
                            // closes.
                            if(FileUtils.deleteFile(GalleryStore.playlists.get(currentIndex))){
                                database.removeHidden(GalleryStore.playlists.get(currentIndex).mediaId);
                                // The list is shared with the adapter, so notifyDataSetChanged
                                // must follow this removal before the pager lays out again.
                                GalleryStore.playlists.remove(currentIndex);
                                pagerAdapter.notifyDataSetChanged();
                                // Title is 1-based: deleting the 3rd of 5 items while the pager
                                // then shows index 2 gives "3 OF 4".
                                titleText.setText((viewPager.getCurrentItem() + 1) + " OF " + GalleryStore.playlists.size());
                                Toast.makeText(activity,"Delete successful",0).show();
                                // Closes the screen after the last item is removed, so the pager
                                // is never left showing zero pages.
                                if(GalleryStore.playlists.size() <= 0){
                                    finish();
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        DialogUtils.dismissDialog(deleteDialog);
                    }
                });

                deleteDialog.show();
                break;
            case R.id.lock:

                // Bounces the llPublic button as feedback even though this path comes from the
                // menu.
                findViewById(R.id.llPublic).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce));
                Dialog unprivateDialog = new Dialog(this,R.style.ios_sheet_style);
                unprivateDialog.setContentView(R.layout.unprivate_video_dialog);
                // Not cancelable, so the sheet can only be closed through its Yes or No buttons.
                unprivateDialog.setCancelable(false);
                unprivateDialog.show();
                TextView no = unprivateDialog.findViewById(R.id.no);
                TextView yes = unprivateDialog.findViewById(R.id.yes);
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        unprivateDialog.dismiss();
                    }
                });
                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        unprivateDialog.dismiss();
                        // Passes the item at the current pager position. The task copies it back
                        // and then removes it from the private list.
                        new UnprivateImageTask().execute(GalleryStore.playlists.get(viewPager.getCurrentItem()));
                    }
                });
                break;
            case R.id.menu_detail:
                Dialog dialogDetail = new Dialog(activity, R.style.ios_sheet_style);
                dialogDetail.setContentView(R.layout.superdialog_image_detail);
                // Any failure while reading the item or file is printed, and the dialog is still
                // shown with whatever fields were already filled in.
                try{
                    currentFile = new File(GalleryStore.playlists.get(currentIndex).newPath);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight
                    // without loading pixels, so large images cost little memory here.
                    options.inJustDecodeBounds = true;
                    // Size, date, dimensions and path all come from newPath, the stored hidden
                    // copy; only the title uses the name from path.
                    BitmapFactory.decodeFile(GalleryStore.playlists.get(currentIndex).newPath, options);
                    ((TextView)dialogDetail.findViewById(R.id.tvTitleFinal)).setText(new File(GalleryStore.playlists.get(currentIndex).path).getName());
                    ((TextView)dialogDetail.findViewById(R.id.tvTimeAns)).setText(dateFormat.format(new Date(currentFile.lastModified())));
                    ((TextView)dialogDetail.findViewById(R.id.tvSizeAns)).setText(FileUtils.formatSize(currentFile.length()));
                    ((TextView)dialogDetail.findViewById(R.id.tvWidthAns)).setText("" + options.outWidth);
                    ((TextView)dialogDetail.findViewById(R.id.tvHeightAns)).setText("" + options.outHeight);
                    ((TextView)dialogDetail.findViewById(R.id.tvPathAns)).setText(new File(GalleryStore.playlists.get(currentIndex).newPath).getAbsolutePath());
                }catch (Exception e){
                    e.printStackTrace();
                }
                dialogDetail.findViewById(R.id.tvInfoClose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.dismissDialog(dialogDetail);
                    }
                });
                dialogDetail.show();
                break;
            case R.id.menu_rename:
                Dialog dialogRename = new Dialog(activity, R.style.ios_sheet_style);
                dialogRename.setContentView(R.layout.superdialog_rename);
                TextView btnCancelRename = (TextView) dialogRename.findViewById(R.id.tvCopyCancel);
                TextView btnConfirmRename = (TextView) dialogRename.findViewById(R.id.txtDialogConfirm);
                EditText txtRename = dialogRename.findViewById(R.id.txtRename);
                try{
                    // The name to edit comes from path, not newPath. A rename therefore changes
                    // what is shown as the title and where a restore will copy to.
                    currentFile = new File(GalleryStore.playlists.get(currentIndex).path);
                    // Strips the extension for editing, so "photo.jpg" shows as "photo". A name
                    // with no dot makes lastIndexOf return -1, and the substring then throws; the
                    // catch below swallows it.
                    String name = currentFile.getName().substring(0, currentFile.getName().lastIndexOf("."));
                    txtRename.setText(name);
                    // Puts the cursor at the end of the prefilled name.
                    txtRename.setSelection(name.length());
                }catch (Exception e){
                    e.printStackTrace();
                }
                btnCancelRename.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.dismissDialog(dialogRename);

                    }
                });
                btnConfirmRename.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try{
                            String newName = txtRename.getText().toString();
                            // An empty name shows an error on the field and keeps the dialog open
                            // instead of renaming.
                            if(!newName.isEmpty()){
                                // Re-appends the original extension from currentFile, so typing
                                // "trip" for "photo.jpg" requests "trip.jpg". A null result means
                                // the rename failed.
                                String newPath = FileUtils.renameMedia(activity,GalleryStore.playlists.get(currentIndex), newName + currentFile.getName().substring(currentFile.getName().lastIndexOf("."),currentFile.getName().length()));
                                if(newPath != null){
                                    // Only the in-memory path is updated here; any stored change
                                    // is up to FileUtils.renameMedia.
                                    GalleryStore.playlists.get(currentIndex).path = newPath;
                                    DialogUtils.dismissDialog(dialogRename);
                                } else {
                                    Toast.makeText(activity,"Try different name",0).show();
                                }
                            } else {
                                txtRename.requestFocus();
                                txtRename.setError("Image name can not be empty!");
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                });
                dialogRename.show();
                break;

            case R.id.menu_share:
                // Shares the hidden copy at newPath using the currentIndex item.
                currentFile = new File(GalleryStore.playlists.get(currentIndex).newPath);
                Bitmap Image = BitmapFactory.decodeFile(GalleryStore.playlists.get(viewPager.getCurrentItem()).newPath);
                try {
                    Intent share = new Intent();
                    share.setAction(Intent.ACTION_SEND);
                    // The FileProvider authority is the package name plus ".provider"; it must
                    // match the provider declared for the app, or getUriForFile throws and the
                    // catch prints it.
                    share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, getPackageName() + ".provider", currentFile));
                    // Grants the chosen app temporary read access to the content URI; without it
                    // the receiver could not open the file.
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    share.setType("image/*");
                    startActivity(Intent.createChooser(share, "Share"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.menu_slide:
                Intent i = new Intent(activity, SlideShowActivity.class);
                // Starts the slideshow at the visible page. from_private lets SlideShowActivity
                // tell it was opened from the private list.
                i.putExtra(GalleryStore.positionKey, viewPager.getCurrentItem());
                i.putExtra("from_private", true);
        startActivity(i);

        break;
    }
        return super.onOptionsItemSelected(item);
}

    @Override
    public void onClick(View v) {
        // Handles the three buttons in the bottom operation bar.
        switch (v.getId()) {
            case R.id.llDelete:
                findViewById(R.id.llDelete).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce));
                Dialog dialog = new Dialog(activity, R.style.ios_sheet_style);
                dialog.setContentView(R.layout.superdialog_delete);
                TextView yes =  dialog.findViewById(R.id.txtDialogConfirm);
                TextView no =  dialog.findViewById(R.id.tvCopyCancel);
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.dismissDialog(dialog);
                    }
                });
                yes.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onClick(View v) {
                        try{
                            currentIndex = viewPager.getCurrentItem();
                            Context context = activity;
                            // Deletes the file for the visible item first; the hidden record and
                            // the list entry are removed only if that succeeds.
                            if(FileUtils.deleteFile(GalleryStore.playlists.get(currentIndex))){
                                database.removeHidden(GalleryStore.playlists.get(currentIndex).mediaId);
                                GalleryStore.playlists.remove(currentIndex);
                                pagerAdapter.notifyDataSetChanged();
                                // Title again reads "n OF total" from the pager position after
                                // removal, with 1-based n.
                                titleText.setText((viewPager.getCurrentItem() + 1) + " OF " + GalleryStore.playlists.size());
                                Toast.makeText(activity,"Delete successful",0).show();
                                if(GalleryStore.playlists.size() <= 0){
                                    finish();
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        // Closes the dialog whether the delete succeeded, failed or threw.
                        DialogUtils.dismissDialog(dialog);
                    }
                });
                dialog.show();
                break;
            case R.id.llEdit:
                findViewById(R.id.llEdit).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce));
                String path = GalleryStore.playlists.get(viewPager.getCurrentItem()).newPath;


                break;
            // Same restore flow as the lock menu item: a non-cancelable confirm sheet, then
            // UnprivateImageTask on the visible item.
            case R.id.llPublic:
                findViewById(R.id.llPublic).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce));
                Dialog d2 = new Dialog(activity,R.style.ios_sheet_style);
                d2.setContentView(R.layout.unprivate_video_dialog);
                d2.setCancelable(false);
                d2.show();
                TextView n = d2.findViewById(R.id.no);
                TextView y = d2.findViewById(R.id.yes);
                n.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        d2.dismiss();
                    }
                });
                y.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        d2.dismiss();
                        new UnprivateImageTask().execute(GalleryStore.playlists.get(viewPager.getCurrentItem()));
                    }
                });
                break;
        }
    }

    /**
     * Reloads the private list off the UI thread and then sets up the pager on the UI thread.
     */
    public class LoadImagesTask extends AsyncTask<Void, Void, Void> {
        /**
         * Gives code that holds the task, such as the page listener created in onPostExecute, a
         * reference to this activity.
         */
        public final superShowPrivateImageActivity owner = superShowPrivateImageActivity.this;
        /**
         * A separate database instance owned by this task. It is opened in onPreExecute and closed
         * in onPostExecute, apart from the activity's own field.
         */
        public MediaDatabase database;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Clears the shared list on the UI thread before loading so no stale items remain
            // visible.
            GalleryStore.playlists.clear();
            database = new MediaDatabase(activity);
        }

        @Override
        public Void doInBackground(Void... voids) {
            // Replaces the list reference with the query result rather than adding to the cleared
            // list.
            GalleryStore.playlists = database.getHiddenItems();
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            database.close();
            pagerAdapter = new ImagePagerAdapter();
            viewPager.setAdapter(pagerAdapter);
            // Jumps to the start position from the intent; the adapter must be attached first for
            // this to take effect.
            viewPager.setCurrentItem(currentIndex);
            // The transformer is applied in reverse drawing order (true).
            viewPager.setPageTransformer(true, new PageTransformer(2));
            // Example: opening with pos 2 when there are 5 hidden items shows "3 OF 5".
            titleText.setText((currentIndex + 1) + " OF " + GalleryStore.playlists.size());
            viewPager.addOnPageChangeListener(new SuperPrivateImagePageListener(LoadImagesTask.this));

        }
    }

    /**
     * Pages come directly from GalleryStore.playlists by index. Every change to that list must be
     * followed by notifyDataSetChanged.
     */
    public class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return GalleryStore.playlists.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated page view itself as the key object, so identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public int getItemPosition(Object obj) {
            // The object is the page View returned by instantiateItem. When it is not found in the
            // list, POSITION_NONE tells the pager to destroy and rebuild that page on
            // notifyDataSetChanged, which keeps pages matching the list after a removal.
            if (GalleryStore.playlists.contains(obj)) {
                return GalleryStore.playlists.indexOf(obj);
            }
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Inflated without a parent; instantiateItem adds the view to the container itself
            // below.
            final View itemView = LayoutInflater.from(activity).inflate(R.layout.superlayout_show_image_item, null);
            final PhotoView photoView = itemView.findViewById(R.id.photoView);
            final ImageView imgVideo =  itemView.findViewById(R.id.imgVideo);
            String path = GalleryStore.playlists.get(position).path;
            // Decides by the file extension of path, checked in lower and upper case only. A match
            // shows the play overlay; any other name hides it.
            if (path.endsWith(".mp4") || path.endsWith(".mkv") || path.endsWith(".wmv") || path.endsWith(".3gp")
                    || path.endsWith(".MP4") || path.endsWith(".MKV") || path.endsWith(".WMV") || path.endsWith(".3GP")
                    || path.endsWith(".m4a") || path.endsWith(".m4v") || path.endsWith(".f4v") || path.endsWith(".f4a")
                    || path.endsWith(".M4A") || path.endsWith(".M4V") || path.endsWith(".F4V") || path.endsWith(".F4A")
                    || path.endsWith(".m4b") || path.endsWith(".m4r") || path.endsWith(".f4b") || path.endsWith(".mov")
                    || path.endsWith(".M4B") || path.endsWith(".M4R") || path.endsWith(".F4B") || path.endsWith(".MOV")
                    || path.endsWith(".3gp2") || path.endsWith(".3g2") || path.endsWith(".3gpp") || path.endsWith(".3gpp2")
                    || path.endsWith(".3GP2") || path.endsWith(".3G2") || path.endsWith(".3GPP") || path.endsWith(".3GPP2")
                    || path.endsWith(".wma") || path.endsWith(".webm") || path.endsWith(".flv")
                    || path.endsWith(".WMA") || path.endsWith(".WEBM") || path.endsWith(".FLV")) {
                imgVideo.setVisibility(View.VISIBLE);
                imgVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = null;
                        // When ads are enabled and one is ready, the ad is shown first and the
                        // player starts only from its completion callback. The return stops the
                        // direct launch below from also running.
                        if (AdSettings.adsEnabled) {
                            if (AdManager.getInstance().isAdReady(superShowPrivateImageActivity.this)) {
                                AdManager.getInstance().showAd(new AdManager.ShowCallback() {
                                    @Override
                                    public void onComplete() {
                                        // Starts the ad timer before launching the player after an
                                        // ad has been shown.
                                        AdSettings.timer.start();
                                        Intent i = new Intent(superShowPrivateImageActivity.this, ActivityPlayer.class);
                                        // The player gets the list position and the "PRIVATE"
                                        // source so it can find the same item in the private list.
                                        i.putExtra("video_position",  position);
                                        i.putExtra("FROM","PRIVATE");
                                        startActivity(i);
                                    }
                                });
                                return;
                            } else {
                                i = new Intent(superShowPrivateImageActivity.this, ActivityPlayer.class);
                            }
                        } else {
                            i = new Intent(superShowPrivateImageActivity.this, ActivityPlayer.class);
                        }
                        i.putExtra("video_position",  position);
                        i.putExtra("FROM","PRIVATE");
                        startActivity(i);
                    }
                });
            } else {
                imgVideo.setVisibility(View.GONE);
            }

            // Loads the hidden copy at newPath, capped at 800x800, so very large images are
            // downscaled before display.
            Glide.with(container.getContext())
                    .load(GalleryStore.playlists.get(position).newPath)
                    .override(800,800)
                    .into(photoView);



            photoView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // A tap flips the controlsVisible flag.
                controlsVisible = !controlsVisible;
            }
        });
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem added, keeping the container in step with
            // the pager.
            container.removeView((View) object);
        }
    }

    /**
     * Restores one hidden item: it copies the file back, drops its hidden and place_media records,
     * rescans it, and deletes the hidden copy on the UI thread.
     */
    public class UnprivateImageTask extends AsyncTask<PrivateMedia, Integer, String>{
        public Dialog progressDialog;
        public MediaDatabase database;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Task-owned database instance, closed in onPostExecute whatever the result.
            database = new MediaDatabase(activity);
            progressDialog = new Dialog(activity,R.style.ios_sheet_style);
            progressDialog.setContentView(R.layout.superdialog_progress);
            // The progress sheet cannot be cancelled, which blocks further taps until the restore
            // finishes.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public String doInBackground(PrivateMedia... params) {
            // Stays null unless every step succeeds; onPostExecute treats anything but "success"
            // as failure.
            String status = null;
            try{
                // newPath is the hidden copy and path is the original location, so this copies
                // from the hidden file to the original path.
                File oldFile = new File(params[0].newPath);
                File newFile = new File(params[0].path);
                if(FileUtils.copyFile(oldFile.getAbsolutePath(),newFile.getAbsolutePath())){
                    // Records are removed only when the copied file actually exists at the target
                    // path.
                    if(newFile.exists()){
                        database.removeHidden(params[0].mediaId);
                        String[] args = { params[0].path };
                        // Looks up the item in place_media by its restored path. Only the first
                        // matching row is removed.
                        Cursor c = mediaManager.database.rawQuery("select * from place_media where path = ?", args);
                        if (c.getCount() > 0) {
                            c.moveToFirst();
                            mediaManager.removeMedia(c.getString(c.getColumnIndex("id")), c.getString(c.getColumnIndex("type")));
                        }
                        // The cursor is closed whether or not a row matched.
                        c.close();

                        // Rescans the restored file so other apps can see it again.
                        FileUtils.scanFile(activity,newFile);

                        status = "success";
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            return status;
        }

        @Override
        public void onPostExecute(String status) {
            super.onPostExecute(status);
            try{


                database.close();
                // equalsIgnoreCase handles a null status as false, so a failed restore leaves the
                // list and the hidden file unchanged.
                if("success".equalsIgnoreCase(status)){
                    try{
                        currentIndex = viewPager.getCurrentItem();
                        Context context =  activity;
                        // Deletes the hidden copy only after the restore has succeeded. The list
                        // entry is removed only if that delete also works.
                        if(FileUtils.deleteFile(GalleryStore.playlists.get(currentIndex))){
                            GalleryStore.playlists.remove(currentIndex);
                            pagerAdapter.notifyDataSetChanged();
                            titleText.setText((viewPager.getCurrentItem() + 1) + " OF " + GalleryStore.playlists.size());
                            Toast.makeText(activity,"Remove from private",0).show();
                        }
                        // Checked even when the hidden-file delete failed. The screen closes once
                        // no private items remain.
                        if(GalleryStore.playlists.size() <= 0){
                            finish();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                // The progress sheet is dismissed on both success and failure.
                DialogUtils.dismissDialog(progressDialog);
            }catch (Exception e){
                /* ignored */
            }
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edt_private, menu);
        // Keeps the inflated menu in optionsMenu.
        optionsMenu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The lifecycle overrides from here to the end only forward to the superclass.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
