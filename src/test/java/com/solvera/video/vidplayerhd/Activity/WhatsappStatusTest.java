/*
 * Robolectric tests that drive WhatsappStatusActivity and WhatsappShowImageActivity against real
 * files on the shadow external storage. The helpers write status files into one folder, point at
 * the download folder where saved copies should appear, find the RecyclerView of the page being
 * shown and run the main looper. Each test follows the same order: seed the files, build the
 * activity through its lifecycle, idle so posted work runs, then click views and check files,
 * toasts, dialogs and the intents that were started.
 */
package com.solvera.video.vidplayerhd.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.media.adapter.WhatsappDownloadAdapter;
import app.media.model.ToggleItem;

import com.google.android.material.tabs.TabLayout;
import com.solvera.video.vidplayerhd.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WhatsappStatusTest {

    /**
     * Folder the status files are written to; the delete tests check which files in it survive.
     */
    static File statuses() {
        return new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
    }

    /**
     * Expected path of a downloaded copy; a download keeps the status file's own name.
     */
    static File saved(String name) {
        return new File(Environment.getExternalStorageDirectory(), "Gallery/WDownload/" + name);
    }

    /**
     * Marks the shadow storage as mounted, creates the folder and writes the name's bytes, so each
     * file is distinct and not empty. It returns the file so callers can compare its absolute path
     * with the extras the app sends.
     */
    static File status(String name) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        statuses().mkdirs();
        File file = new File(statuses(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes());
        }
        return file;
    }

    /**
     * The pager can hold more than one page as a child, so the last child that is VISIBLE is
     * taken. Callers must only use this once a page is visible; if none is, page stays null and
     * findViewById throws.
     */
    static RecyclerView grid(WhatsappStatusActivity activity) {
        View page = null;
        for (int i = 0; i < activity.viewPager.getChildCount(); i++) {
            if (activity.viewPager.getChildAt(i).getVisibility() == View.VISIBLE) {
                page = activity.viewPager.getChildAt(i);
            }
        }
        return page.findViewById(R.id.recycleWhatsapp);
    }

    /**
     * Posted work stays queued on the main looper until this runs it, so every click that changes
     * a tab or loads a list is followed by idle before its asserts.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** W1 to W5: the tabs list photo and video statuses; a download shows up under CREATION, made while none was saved. */
    @Test
    public void tabsListStatusesAndSavedOnes() throws Exception {
        // Two images and one video: the first tab should list a.jpg and b.jpg, and the second only
        // c.mp4.
        status("a.jpg");
        status("b.png");
        status("c.mp4");
        // setup() runs create, start, resume and makes the window visible, so the tabs and the
        // first page exist when it returns.
        WhatsappStatusActivity activity = Robolectric.buildActivity(WhatsappStatusActivity.class).setup().get();
        idle();
        TabLayout tabs = activity.tabLayout;
        // Each tab is a direct child TextView here, so index 2 is the third tab.
        assertEquals(3, tabs.getChildCount());
        assertEquals("CREATION", ((android.widget.TextView) tabs.getChildAt(2)).getText().toString());
        // getChildCount counts the item views that are laid out, which here equals the two images.
        assertEquals(2, grid(activity).getChildCount());

        tabs.getChildAt(1).performClick();
        idle();
        assertEquals(1, grid(activity).getChildCount());
        // Downloading from the video tab copies c.mp4 under the same name into the download
        // folder.
        grid(activity).getChildAt(0).findViewById(R.id.ivDownload).performClick();
        assertTrue(saved("c.mp4").exists());

        tabs.getChildAt(2).performClick();
        idle();
        // No file had been saved before, so the third tab lists exactly the copy just made, and
        // its download button is GONE.
        assertEquals(View.VISIBLE, grid(activity).getVisibility());
        assertEquals(1, grid(activity).getChildCount());
        assertEquals(View.GONE, grid(activity).getChildAt(0).findViewById(R.id.ivDownload).getVisibility());

        tabs.getChildAt(0).performClick();
        idle();
        RecyclerView photos = grid(activity);
        photos.getChildAt(0).findViewById(R.id.ivDownload).performClick();
        assertEquals("Download successfully", ShadowToast.getTextOfLatestToast());
        // The label holds the item's path. The test reads which photo comes first from the adapter
        // rather than assuming a.jpg, and then checks that file's name in the download folder.
        String first = ((WhatsappDownloadAdapter) photos.getAdapter()).items.get(0).label;
        assertTrue(saved(new File(first).getName()).exists());

        activity.findViewById(R.id.ImgBack).performClick();
        assertTrue(activity.isFinishing());
    }

    /** W2: with no statuses the empty view shows; statuses and saved ones found on coming back show each tab's grid. */
    @Test
    public void emptyFolderShowsEmptyView() throws Exception {
        // The status folder exists but is empty, which is a different case from a missing folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        statuses().mkdirs();
        ActivityController<WhatsappStatusActivity> screen = Robolectric.buildActivity(WhatsappStatusActivity.class).setup();
        WhatsappStatusActivity activity = screen.get();
        idle();
        // The grid's parent is its page, which also holds the rlNoMedia empty view; page is kept
        // so the same view can be checked after the resume.
        View page = (View) grid(activity).getParent();
        assertEquals(View.VISIBLE, page.findViewById(R.id.rlNoMedia).getVisibility());
        // Switching tabs while the folder is empty makes the later checks show that the resume
        // refreshes the first page as well as the one in view.
        activity.tabLayout.getChildAt(1).performClick();
        idle();

        status("a.jpg");
        status("c.mp4");
        // The download folder must exist before FileOutputStream can create s.jpg in it; otherwise
        // the constructor throws FileNotFoundException.
        saved("").mkdirs();
        new FileOutputStream(saved("s.jpg")).close();
        // The files only appear after setup, so only this pause and resume can make them show.
        screen.pause().resume();
        idle();
        RecyclerView photos = page.findViewById(R.id.recycleWhatsapp);
        assertEquals(View.GONE, page.findViewById(R.id.rlNoMedia).getVisibility());
        assertEquals(View.VISIBLE, photos.getVisibility());
        // Only a.jpg is a photo, so the first page holds one row.
        assertEquals(1, photos.getChildCount());
        assertEquals(View.VISIBLE, grid(activity).getVisibility());
        // With s.jpg in the download folder, the third tab shows its grid instead of the empty
        // view.
        activity.tabLayout.getChildAt(2).performClick();
        idle();
        assertEquals(View.VISIBLE, grid(activity).getVisibility());
    }

    /** W6, W7: a tap opens the viewer at that item; a video page's play button opens the player. */
    @Test
    public void tapOpensViewerAndVideoPlays() throws Exception {
        status("a.jpg");
        File video = status("c.mp4");
        WhatsappStatusActivity activity = Robolectric.buildActivity(WhatsappStatusActivity.class).setup().get();
        idle();
        activity.tabLayout.getChildAt(1).performClick();
        idle();
        // The video tab holds only c.mp4, so tapping its thumbnail opens the viewer at position 0
        // of that tab's list.
        grid(activity).getChildAt(0).findViewById(R.id.ivWhatspp).performClick();
        // Robolectric records started activities instead of launching them, so the viewer is built
        // from this captured intent below.
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(WhatsappShowImageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(0, open.getIntExtra("wposition", -1));

        WhatsappShowImageActivity viewer = Robolectric.buildActivity(WhatsappShowImageActivity.class, open).setup().get();
        idle();
        // Searching the pager finds the play button of the page on screen, which is the video.
        viewer.viewPager.findViewById(R.id.ivVideo).performClick();
        Intent play = shadowOf(viewer).getNextStartedActivity();
        assertEquals(ActivityPlayer.class.getName(), play.getComponent().getClassName());
        assertEquals(video.getAbsolutePath(), play.getStringExtra("video_path"));
        assertEquals("SINGAL", play.getStringExtra("FROM"));
    }

    /** W8 to W12: the viewer's buttons act on the item on screen after a swipe; a delete shows the next one, or the one before the last. */
    @Test
    public void viewerActsOnTheShownItem() throws Exception {
        ArrayList<ToggleItem> items = new ArrayList<>();
        for (String name : new String[]{"a.jpg", "b.jpg", "c.jpg", "d.jpg"}) {
            // The four paths become the viewer's list, passed as the "array" parcelable list.
            items.add(new ToggleItem(status(name).getAbsolutePath(), false));
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("array", items);
        // Builds by hand the intent the grid would send, opening at a.jpg.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WhatsappShowImageActivity.class)
                .putExtras(bundle).putExtra("wposition", 0).putExtra("wtype", true);
        WhatsappShowImageActivity viewer = Robolectric.buildActivity(WhatsappShowImageActivity.class, intent).setup().get();
        idle();
        // setCurrentItem(1) stands in for a swipe. The title counts from one, so index 1 of 4
        // reads "2 OF 4".
        viewer.viewPager.setCurrentItem(1);
        assertEquals("2 OF 4", viewer.titleView.getText().toString());

        // The download acts on b.jpg, the page on screen, not on the opening position 0.
        viewer.findViewById(R.id.fabDownload).performClick();
        assertTrue(saved("b.jpg").exists());

        viewer.findViewById(R.id.repost).performClick();
        // While no activity can take the share, repost only shows this toast and starts nothing.
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        // Registers an activity in the com.whatsapp package with an ACTION_SEND filter for any
        // type, so the second repost finds a handler.
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.ShareActivity");
        shadowOf(viewer.getPackageManager()).addActivityIfNotPresent(whatsapp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("*/*");
        shadowOf(viewer.getPackageManager()).addIntentFilterForActivity(whatsapp, filter);
        viewer.findViewById(R.id.repost).performClick();
        Intent share = shadowOf(viewer).getNextStartedActivity();
        assertEquals("com.whatsapp", share.getPackage());
        // The share targets that package and streams the file on screen.
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("b.jpg"));

        viewer.findViewById(R.id.fabSetas).performClick();
        // Set-as is sent as a chooser that wraps the ACTION_ATTACH_DATA intent, so the inner
        // intent is taken from EXTRA_INTENT.
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        Intent setAs = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        assertTrue(setAs.getData().getPath().endsWith("b.jpg"));
        assertEquals("content", setAs.getData().getScheme()); // Android 7 and later refuse to pass on a file: Uri
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, chooser.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);

        viewer.findViewById(R.id.clickDelete).performClick();
        // The delete first asks for confirmation; pressing the positive button confirms it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(new File(statuses(), "b.jpg").exists());
        assertTrue(new File(statuses(), "a.jpg").exists());
        // b.jpg is gone from disk and from the list. The pager stays at index 1, which now holds
        // c.jpg, so the title reads "2 OF 3".
        assertEquals(3, viewer.mediaList.size());
        assertEquals("2 OF 3", viewer.titleView.getText().toString());
        assertTrue(viewer.currentFile.getName().equals("c.jpg") && viewer.viewPager.getCurrentItem() == 1);

        // Index 2 is d.jpg, now the last item, so there is no next one after the delete.
        viewer.viewPager.setCurrentItem(2);
        viewer.findViewById(R.id.clickDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(new File(statuses(), "d.jpg").exists());
        // The viewer falls back to the item before the deleted one: index 1, c.jpg, titled "2 OF
        // 2".
        assertEquals("2 OF 2", viewer.titleView.getText().toString());
        assertEquals("c.jpg", viewer.currentFile.getName());

        viewer.onBackPressed();
        assertTrue(viewer.isFinishing());
    }
}
