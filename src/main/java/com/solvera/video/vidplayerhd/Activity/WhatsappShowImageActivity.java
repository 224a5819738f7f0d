/*
 * Shows a swipeable pager of media items passed in the intent and acts on whichever item is on
 * screen: copy it to Gallery/WDownload, share it to one app package, offer it as Set-as, or delete
 * it. The fields position and currentFile track the shown item. They are set in onCreate and
 * updated by pageListener, and the click handlers read them. The same mediaList object is shared
 * with ImagePagerAdapter, so a removal in clickDelete appears in the pager after
 * notifyDataSetChanged. Download and delete both rebuild the static DownloadsFragment.downloads
 * list from the WDownload folder.
 */
package com.solvera.video.vidplayerhd.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import app.video.player.core.ads.AdManager;
import app.album.ui.DownloadsFragment;
import app.media.model.ToggleItem;
import app.media.util.FileUtils;
import app.media.util.PageTransformer;

import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.github.chrisbanes.photoview.PhotoView;
import com.solvera.video.vidplayerhd.R;
import com.solvera.video.vidplayerhd.Widget.superHackyViewPager;

import java.io.File;
import java.util.ArrayList;

public class WhatsappShowImageActivity extends AppCompatActivity {
    public superHackyViewPager viewPager;
    public TextView titleView;
    public Toolbar toolbar;
    /**
     * Index of the item on screen in mediaList. clickDelete uses it to remove the right entry.
     */
    public int position = 0;
    /**
     * Replaced in onCreate by the list from the intent; that same instance is handed to the
     * adapter.
     */
    public ArrayList<ToggleItem> mediaList = new ArrayList<>();
    /**
     * Read from the wtype extra; it only decides whether the download button is shown.
     */
    public boolean showDownload = false;
    public ImagePagerAdapter imagePagerAdapter;
    public FloatingActionsMenu fabMenu;
    /**
     * The file behind the shown item. It is the one that download, repost, Set-as and delete act
     * on.
     */
    public File currentFile;
    /**
     * Kept in a field so clickDelete can call onPageSelected directly after a removal.
     */
    public ViewPager.OnPageChangeListener pageListener;

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wshowimage);
        RelativeLayout adtext = (RelativeLayout) findViewById(R.id.adtext);
        LinearLayout adLayout = (LinearLayout) findViewById(R.id.banner_container);
        // The banner view built by AdManager is added into the banner_container layout.
        View adView = AdManager.getInstance().getBannerView(this, adtext);
        adLayout.addView(adView);
        // The intent must carry extras, including the array list, and wposition must be a valid
        // index into it, or the lookups below throw.
        position = getIntent().getExtras().getInt("wposition", 0);
        showDownload = getIntent().getBooleanExtra("wtype", false);
        mediaList = getIntent().getExtras().getParcelableArrayList("array");
        // Each item's label is used as a file path here and everywhere below.
        currentFile = new File(mediaList.get(position).label);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_back);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        titleView = (TextView) toolbar.findViewById(R.id.tvTooltitle);

        if (showDownload) {
            findViewById(R.id.fabDownload).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.fabDownload).setVisibility(View.GONE);
        }

        findViewById(R.id.fabDownload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickDownload(v);
            }
        });
        findViewById(R.id.repost).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickRepost(v);
            }
        });
        findViewById(R.id.fabSetas).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSetas(v);
            }
        });

        findViewById(R.id.clickDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickDelete(v);
            }
        });
        String name = this.mediaList.get(this.position).label;
        // The test is case-sensitive, so a name ending in .MP4 is treated as an image and keeps
        // Set-as visible.
        if (name.endsWith(".mp4") || name.endsWith(".mkv") || name.endsWith(".wmv") || name.endsWith(".3gp")) {
            findViewById(R.id.fabSetas).setVisibility(View.GONE);
        } else {
            findViewById(R.id.fabSetas).setVisibility(View.VISIBLE);
        }

        fabMenu = (FloatingActionsMenu) findViewById(R.id.fabMenu);

        viewPager = findViewById(R.id.viewpager);

        // The adapter holds the same list object, not a copy made here.
        imagePagerAdapter = new WhatsappShowImageActivity.ImagePagerAdapter(this, this.mediaList);
        this.viewPager.setAdapter(this.imagePagerAdapter);
        // The page listener is added only after this call, so the first page never passes through
        // onPageSelected; the title is set by hand on the next line.
        viewPager.setCurrentItem(position);

        // For example, position 0 in a list of 5 shows 1 OF 5.
        titleView.setText((this.position + 1) + " OF " + this.mediaList.size());
        // The first argument, true, reverses the drawing order of pages.
        this.viewPager.setPageTransformer(true, new PageTransformer(2));
        // onPageScrolled only records the page index. onPageSelected also collapses the
        // open FAB menu, moves currentFile to the shown item, refreshes the title and toggles
        // Set-as for it.
        viewPager.addOnPageChangeListener(pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                WhatsappShowImageActivity.this.position = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageSelected(int i) {
                if (WhatsappShowImageActivity.this.fabMenu.isExpanded()) {
                    WhatsappShowImageActivity.this.fabMenu.collapse();
                }
                WhatsappShowImageActivity.this.position = i;
                WhatsappShowImageActivity.this.currentFile = new File(WhatsappShowImageActivity.this.mediaList.get(i).label);
                WhatsappShowImageActivity.this.titleView.setText((WhatsappShowImageActivity.this.position + 1) + " OF " + WhatsappShowImageActivity.this.mediaList.size());
                String name = WhatsappShowImageActivity.this.mediaList.get(i).label;
                if (name.endsWith(".mp4") || name.endsWith(".mkv") || name.endsWith(".wmv") || name.endsWith(".3gp")) {
                    WhatsappShowImageActivity.this.findViewById(R.id.fabSetas).setVisibility(View.GONE);
                } else {
                    WhatsappShowImageActivity.this.findViewById(R.id.fabSetas).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Asks for confirmation, then deletes currentFile. After the delete it rescans the file and
     * rebuilds DownloadsFragment.downloads from the same Gallery WDownload folder that
     * WhatsappStatusActivity loads.
     */
    public void clickDelete(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Delete");
        builder.setMessage("Do you want to Delete");
        builder.setIcon(R.drawable.delete_dialg);
        DialogInterface.OnClickListener deleteListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The entry is removed from mediaList only when the file existed and was deleted.
                // Otherwise the dialog still closes and the page is shown again.
                if (currentFile.exists() && currentFile.delete()) {
                    // This relies on position still being the shown index, which the page listener
                    // keeps current.
                    mediaList.remove(position);
                    FileUtils.scanFile(WhatsappShowImageActivity.this, currentFile);
                    // Reload the saved files shown in the creation tab
                    DownloadsFragment.downloads.clear();
                    // If storage is not mounted, the downloads list stays empty after the clear
                    // above.
                    if (Environment.getExternalStorageState().equals("mounted")) {
                        String root = Environment.getExternalStorageDirectory().toString();
                        File myDir = new File(root + "/Gallery/WDownload/");
                        if (myDir.isDirectory()) {
                            for (File absolutePath : myDir.listFiles()) {
                                absolutePath.getAbsolutePath();
                                DownloadsFragment.downloads.add(new ToggleItem(absolutePath.getAbsolutePath(), true));
                            }
                        }
                    }
                }
                dialog.dismiss();
                // getItemPosition returns POSITION_NONE, so this call makes the pager rebuild
                // every page from the shortened list.
                imagePagerAdapter.notifyDataSetChanged();
                // Example with 5 items: deleting index 2 leaves size 4, and 2 differs from 4, so
                // the pager stays at 2, which now holds the next item: its title and file are shown.
                // Deleting index 4 leaves size 4: the pager has already moved to 3 and told the
                // listener. An empty list closes the screen.
                if (mediaList.size() == 0) {
                    onBackPressed();
                } else if (position != mediaList.size()) {
                    pageListener.onPageSelected(position);
                } else {
                    viewPager.setCurrentItem(position - 1);
                }
            }
        };
        builder.setPositiveButton("Delete", deleteListener);
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        builder.setNegativeButton("cancel", cancelListener);
        builder.create().show();
    }


    /**
     * Copies currentFile into Gallery/WDownload under external storage, making the folders when
     * they are missing.
     */
    public void clickDownload(View view) {
        // A snapshot of the current file taken when the button is pressed.
        File file = currentFile;
        Log.e("mylog", "clickDownload: ");
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/Gallery/WDownload/");
        if (!myDir.exists()) {
            myDir.mkdirs();
        }

        File destination = new File(myDir + "/" + file.getName());
        // Success requires both a true result from copyFile and an existing destination file.
        // Otherwise nothing is shown and the list is left as it was.
        if (FileUtils.copyFile(file.getAbsolutePath(), destination.getAbsolutePath()) && destination.exists()) {
            Toast.makeText(WhatsappShowImageActivity.this, "Download successfully", Toast.LENGTH_SHORT).show();
            FileUtils.scanFile(this,destination);
            // Reload the saved files and refresh the creation tab
            try {
                DownloadsFragment.downloads.clear();
                if (!Environment.getExternalStorageState().equals("mounted")) {
                    Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
                    return;
                }
                String downloadRoot = Environment.getExternalStorageDirectory().toString();
                File downloadDir = new File(downloadRoot + "/Gallery/WDownload/");
                if (downloadDir.isDirectory()) {
                    for (File absolutePath : downloadDir.listFiles()) {
                        absolutePath.getAbsolutePath();
                        DownloadsFragment.downloads.add(new ToggleItem(absolutePath.getAbsolutePath(), true));
                    }
                }
                // The static adapter is null until the downloads fragment has created it; in that
                // case only the list is refreshed.
                RecyclerView.Adapter adapter = DownloadsFragment.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The menu is collapsed, and the normal back handling then runs anyway, so one press
        // closes the screen even when the menu was open.
        if (fabMenu.isExpanded()) {
            fabMenu.collapse();
        }
        super.onBackPressed();
    }

    /**
     * Shares currentFile through a FileProvider URI whose authority is the package name plus
     * .provider. Flag 1 grants read access, and setPackage limits the share to one target app. If
     * no activity in that package can handle the intent, only a toast is shown.
     */
    public void clickRepost(View view) {

        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setType("image/* video/*");
        String authority = getPackageName() + ".provider";
        Uri imageUri = FileProvider.getUriForFile(this, authority, currentFile);
        shareIntent.setPackage("com.whatsapp");
        shareIntent.putExtra("android.intent.extra.STREAM", imageUri);
        shareIntent.addFlags(1);
        if (shareIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(shareIntent);
            return;
        }
        Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
    }

    /**
     * Offers currentFile as an image to apps that handle ATTACH_DATA, through the same FileProvider
     * as the repost with read permission (flag 1). Any failure is only printed.
     */
    public void clickSetas(View view) {
        try {
            // Unlike the repost, this intent goes through a chooser, so the user picks the
            // handling app.
            Intent intent = new Intent("android.intent.action.ATTACH_DATA");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".provider", currentFile), "image/*");
            intent.putExtra("mimeType", "image/*");
            intent.addFlags(1);
            startActivity(Intent.createChooser(intent, "Set as"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            // After going back, the method still falls through to the superclass call and returns
            // its result.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds one page per mediaList entry from its label path. Names ending in .mp4, .mkv, .wmv or
     * .3gp get a visible ivVideo overlay that opens ActivityPlayer with that path.
     */
    public static class ImagePagerAdapter extends PagerAdapter {
        public ArrayList<ToggleItem> mediaList;
        public Context context;
        public LayoutInflater inflater;

        /**
         * Keeps the caller's list reference, so removals made by the activity change getCount.
         */
        public ImagePagerAdapter(Context context, ArrayList<ToggleItem> mediaList) {
            this.context = context;
            this.mediaList = mediaList;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return this.mediaList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity is a plain equals.
            return view.equals(object);
        }

        @SuppressLint("WrongConstant")
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View imageLayout = this.inflater.inflate(R.layout.item_slide_pager, container, false);

            PhotoView imageView = (PhotoView) imageLayout.findViewById(R.id.image);

            ImageView ivVideo = (ImageView) imageLayout.findViewById(R.id.ivVideo);

            String name = this.mediaList.get(position).label;
            if (name.endsWith(".mp4") || name.endsWith(".mkv") || name.endsWith(".wmv") || name.endsWith(".3gp")) {
                ivVideo.setVisibility(View.VISIBLE);
            } else {
                ivVideo.setVisibility(View.GONE);
            }

            // Glide loads the label path for every item, including those with video names.
            Glide.with(this.context).load(this.mediaList.get(position).label).into(imageView);

            // The listener captures the position the page was built for. Because POSITION_NONE
            // rebuilds all pages after a change, the captured value stays current for the rebuilt
            // page.
            ivVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent video_intent = new Intent(context, ActivityPlayer.class);
                    // The extras are named video_path and FROM; FROM is given the value SINGAL.
                    video_intent.putExtra("video_path", mediaList.get(position).label);
                    video_intent.putExtra("FROM", "SINGAL");
                    context.startActivity(video_intent);
                }
            });
            // The page view is added to the container and returned as the key object, which is
            // what isViewFromObject compares.
            container.addView(imageLayout, 0);
            imageLayout.setTag(Integer.valueOf(position));
            return imageLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public int getItemPosition(Object object) {
            // This is PagerAdapter.POSITION_NONE. Every existing page is treated as gone on each
            // notifyDataSetChanged, so deleted items never stay on screen.
            return -2;
        }
    }
}
