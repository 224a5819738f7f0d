/*
 * Tests the FOLDER tab and a folder's video screen over videos created in each test. Every video
 * is a MediaStore row with a written file and a registered duration. AsyncTask background parts
 * normally run at once on the calling thread. hold and runHeld let a test keep them pending to
 * look at a screen in the middle of loading. folderTab creates four videos in two folders and
 * hosts the tab in a plain FragmentActivity. tripScreen opens Trip from that tab, so the static
 * home path and the GalleryStore lists come from that setup.
 */
package com.solvera.video.vidplayerhd.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.album.ui.AlbumFragment2;
import com.google.android.material.tabs.TabLayout;
import app.media.util.GalleryStore;
import app.media.util.MediaDatabase;

import com.solvera.video.vidplayerhd.R;

import java.io.File;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The FOLDER tab (F1-F5) and a folder's video screen (I1-I6), on videos and MediaStore rows made here. */
@RunWith(RobolectricTestRunner.class)
public class VideoFoldersTest {

    @Before
    public void setUp() {
        // Runs before every test: storage is reported mounted, and AsyncTask background parts run
        // synchronously unless a test calls hold.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** A video in Movies/folder with the MediaStore row the scanner would make and a 2:05 duration; returns its path. */
    static String video(String folder, String name, int bytes) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        // RELATIVE_PATH puts the row under Movies/<folder>/ on external storage. The
        // ImageViewerTest helper then writes the bytes through the inserted URI and returns the
        // file path.
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Movies/" + folder + "/");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
        Uri uri = app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        String path = ImageViewerTest.write(uri, new byte[bytes]);
        // 9 is MediaMetadataRetriever.METADATA_KEY_DURATION. 125000 ms is 2 min 5 s, which the
        // list shows as "02:05".
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(path), 9, "125000");
        return path;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From now on the AsyncTasks' background parts wait in the list returned, for runHeld. */
    static ArrayList<Runnable> hold() {
        ArrayList<Runnable> work = new ArrayList<>();
        // Background parts are only queued from here on, so nothing runs until runHeld.
        ShadowPausedAsyncTask.overrideExecutor(work::add);
        return work;
    }

    /** Runs the held background parts, as the worker thread would while the screen stays as it is; later tasks run at once again. */
    static void runHeld(ArrayList<Runnable> work) {
        // The executor is reset before the held work runs. Any task that work starts then runs at
        // once instead of being added to the list being iterated, which ArrayList.forEach would
        // reject with ConcurrentModificationException.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        work.forEach(Runnable::run);
    }

    /** Path of Home's video. */
    static String home;

    /** The FOLDER tab in its activity, over Trip with a (1 KB), b (2 KB) and d (3 KB), and Home with c (4 KB). */
    static AlbumFragment2 folderTab() throws Exception {
        // Trip holds 1 + 2 + 3 = 6 KB, the size the details dialog shows in F5. Home's single 4 KB
        // file keeps the two folders apart by size.
        video("Trip", "a.mp4", 1024);
        video("Trip", "b.mp4", 2048);
        video("Trip", "d.mp4", 3072);
        home = video("Home", "c.mp4", 4096);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AlbumFragment2 fragment = new AlbumFragment2();
        // The tab is added through the platform FragmentManager. commitNow attaches it at once, so
        // its view exists when this returns.
        host.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    static String rowText(RecyclerView list, int row, int id) {
        // Rows are read by child index, which works only for rows that are laid out, as all rows
        // are with this few folders.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    static boolean clickMenu(PopupMenu popup, int id) {
        // Calls the popup's listener directly with the item, as a tap would, returns the
        // listener's result, then idles so its posted work runs.
        boolean done = shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id));
        idle();
        return done;
    }

    /** F1: the tab lists each folder with its count, loaded off the main thread while the progress bar shows. */
    @Test
    public void folderTabListsFoldersWithCounts() throws Exception {
        // hold is called before folderTab, so the tab's load is queued and the progress bar stays
        // visible until runHeld.
        ArrayList<Runnable> load = hold();
        AlbumFragment2 tab = folderTab();
        assertEquals(View.VISIBLE, tab.progressBar.getVisibility());
        runHeld(load);
        idle();
        assertEquals(View.GONE, tab.progressBar.getVisibility());
        RecyclerView list = tab.recyclerView;
        // There are two folders, Trip with three videos and Home with one, and the default order
        // puts Trip first.
        assertEquals(2, list.getChildCount());
        assertEquals("Trip", rowText(list, 0, R.id.txtAlbum));
        assertEquals("3 Videos", rowText(list, 0, R.id.txtCount));
        assertEquals("Home", rowText(list, 1, R.id.txtAlbum));
        assertEquals("1 Videos", rowText(list, 1, R.id.txtCount));
    }

    /** F2: a sort order from the menu reorders the folders and shows on the label. */
    @Test
    public void sortReordersTheFolders() throws Exception {
        AlbumFragment2 tab = folderTab();
        tab.getView().findViewById(R.id.ivSort).performClick();
        // Name ascending puts Home before Trip, and the label shows the chosen order.
        assertTrue(clickMenu(ShadowPopupMenu.getLatestPopupMenu(), R.id.nameAsc));
        assertEquals("By Name ASC", tab.sortLabel.getText().toString());
        assertEquals("Home", rowText(tab.recyclerView, 0, R.id.txtAlbum));
        assertEquals("Trip", rowText(tab.recyclerView, 1, R.id.txtAlbum));
    }

    /** F3: the view button switches between grid and list, and the choice is kept. */
    @Test
    public void viewButtonSwitchesGridAndList() throws Exception {
        AlbumFragment2 tab = folderTab();
        assertTrue(tab.recyclerView.getLayoutManager() instanceof GridLayoutManager);
        tab.viewTypeButton.performClick();
        assertFalse(tab.recyclerView.getLayoutManager() instanceof GridLayoutManager);
        // The choice is kept under "viewTypeVideo" in that preference file, with "listVideo" for
        // the list.
        assertEquals("listVideo", tab.getActivity().getSharedPreferences("com.videoplayer.playitplayer", 0).getString("viewTypeVideo", ""));
        tab.viewTypeButton.performClick();
        assertTrue(tab.recyclerView.getLayoutManager() instanceof GridLayoutManager);
    }

    /** F4: a tap on a folder opens its videos. */
    @Test
    public void tapOpensTheFolder() throws Exception {
        AlbumFragment2 tab = folderTab();
        // Row 1 is Home in the default order. The intent carries the folder's full path as both
        // album name and bucket id.
        tab.recyclerView.getChildAt(1).performClick();
        Intent intent = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(VideoItemActivity.class.getName(), intent.getComponent().getClassName());
        String home = new File(Environment.getExternalStorageDirectory(), "Movies/Home").getPath();
        assertEquals(home, intent.getStringExtra(GalleryStore.albumNameKey));
        assertEquals(home, intent.getStringExtra(GalleryStore.bucketIdKey));
    }

    /** F5: a folder's menu shows its details, deletes it after the prompt, and moves it into private. */
    @Test
    public void folderMenuDetailsDeleteAndPrivate() throws Exception {
        AlbumFragment2 tab = folderTab();
        File trip = new File(Environment.getExternalStorageDirectory(), "Movies/Trip");
        tab.recyclerView.getChildAt(0).findViewById(R.id.imgMore).performClick();
        clickMenu(ShadowPopupMenu.getLatestPopupMenu(), R.id.detail);
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals(trip.getPath(), ((TextView) details.findViewById(R.id.tvTitleFinal)).getText().toString());
        // 1024 + 2048 + 3072 = 6144 bytes, which the dialog shows as "6 KB".
        assertEquals("6 KB", ((TextView) details.findViewById(R.id.tvSizeAns)).getText().toString());
        assertEquals("3", ((TextView) details.findViewById(R.id.txtCount)).getText().toString());
        assertEquals(trip.getPath(), ((TextView) details.findViewById(R.id.tvPathAns)).getText().toString());
        details.findViewById(R.id.tvInfoClose).performClick();
        assertFalse(details.isShowing());

        // The same popup is still the latest one, so its delete item is used. The prompt states
        // the folder's file count.
        clickMenu(ShadowPopupMenu.getLatestPopupMenu(), R.id.delete);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure to delete 3 files?", ((TextView) prompt.findViewById(R.id.txtWarning)).getText().toString());
        prompt.findViewById(R.id.txtDialogConfirm).performClick();
        idle();
        // The three files are deleted but the folder is kept, so list() returns an empty array
        // rather than null.
        assertEquals(0, trip.list().length);
        assertEquals("Delete successful", ShadowToast.getTextOfLatestToast());
        assertEquals(1, tab.recyclerView.getChildCount());

        tab.recyclerView.getChildAt(0).findViewById(R.id.imgMore).performClick();
        // Home's only file is moved into private: the original is gone, and its row holds the
        // original path and an existing hidden copy. The tab is then empty.
        clickMenu(ShadowPopupMenu.getLatestPopupMenu(), R.id.add_to_private);
        assertFalse(new File(home).exists());
        MediaDatabase database = new MediaDatabase(tab.getActivity());
        assertEquals(home, database.getHiddenItems().get(0).path);
        assertTrue(new File(database.getHiddenItems().get(0).newPath).exists());
        database.close();
        assertEquals("Added to private", ShadowToast.getTextOfLatestToast());
        assertEquals(0, tab.recyclerView.getChildCount());
    }

    /** The Trip folder's screen, opened by a tap on its row in the FOLDER tab. */
    static VideoItemActivity tripScreen() throws Exception {
        AlbumFragment2 tab = folderTab();
        // Row 0 is Trip in the default order, so Trip's three videos fill the screen.
        tab.recyclerView.getChildAt(0).performClick();
        Intent intent = shadowOf(tab.getActivity()).getNextStartedActivity();
        VideoItemActivity activity = Robolectric.buildActivity(VideoItemActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    static View row(VideoItemActivity activity, int position) {
        return activity.gridView.getAdapter().getView(position, null, activity.gridView);
    }

    static String name(VideoItemActivity activity, int position) {
        // Takes the name from GalleryStore.hiddenItems, the static list behind the screen, in the
        // order the screen shows.
        return new File(GalleryStore.hiddenItems.get(position).mediaPath).getName();
    }

    static ArrayList<String> names(File dir) {
        ArrayList<String> names = new ArrayList<>();
        for (String name : dir.list()) {
            // Removes "-N" or "--N" digit runs, so a copy named "b--2.mp4" compares equal to
            // "b.mp4".
            names.add(name.replaceAll("-?-\\d+", ""));
        }
        return names;
    }

    /** Checks the rows, as a long-press and taps do, and picks an action of the selection bar. */
    static void selectAndAct(VideoItemActivity activity, int action, int... rows) {
        for (int position : rows) {
            // Checking rows starts the action mode. The idle lets its menu be prepared before an
            // action is picked from it.
            activity.gridView.setItemChecked(position, true);
        }
        idle();
        activity.actionMode.getMenu().performIdentifierAction(action, 0);
        idle();
    }

    /** I1: the screen lists the folder's videos with name, size and duration, also for one of 1 GB. */
    @Test
    public void listsTheFoldersVideos() throws Exception {
        // The file is written empty, then grown to 1L << 30 = 1073741824 bytes with setLength,
        // which gives it that size without writing the data. It is listed as "1 GB".
        String big = video("Trip", "big.mp4", 0);
        try (java.io.RandomAccessFile file = new java.io.RandomAccessFile(big, "rw")) {
            file.setLength(1L << 30);
        }
        VideoItemActivity activity = tripScreen();
        assertEquals(new File(big).getParent(), ((TextView) activity.findViewById(R.id.tvTooltitle)).getText().toString());
        assertEquals(4, activity.gridView.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            View view = row(activity, i);
            idle();
            // The expected size does not depend on order: big is "1 GB", and otherwise the first
            // letter's place in "abd" plus one gives a = 1, b = 2, d = 3 KB.
            String size = name(activity, i).startsWith("big") ? "1 GB" : (1 + "abd".indexOf(name(activity, i).charAt(0))) + " KB";
            assertEquals(name(activity, i), ((TextView) view.findViewById(R.id.vname)).getText().toString());
            assertEquals(size, ((TextView) view.findViewById(R.id.vsize)).getText().toString());
            assertEquals("02:05", ((TextView) view.findViewById(R.id.v_duration)).getText().toString());
        }

        // from the main screen, after the VIDEO tab is shown a second time, each video is listed once
        MainActivity main = VideoLibraryTest.main();
        TabLayout tabs = main.findViewById(R.id.frag_tabs);
        tabs.getChildAt(1).performClick();
        tabs.getChildAt(0).performClick();
        idle();
        VideoLibraryTest.page(main, AlbumFragment2.class).recyclerView.getChildAt(0).performClick();
        activity = Robolectric.buildActivity(VideoItemActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(4, activity.gridView.getAdapter().getCount());
    }

    /** I2: a tap plays the video in the player, with the folder as its list. */
    @Test
    public void tapPlaysTheVideo() throws Exception {
        VideoItemActivity activity = tripScreen();
        // Tapping row 1 sends that video's path and position, and "VIDEO_LIST" as its source.
        activity.gridView.performItemClick(row(activity, 1), 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityPlayer.class.getName(), intent.getComponent().getClassName());
        assertEquals(GalleryStore.hiddenItems.get(1).mediaPath, intent.getStringExtra("video_path"));
        assertEquals(1, intent.getIntExtra("video_position", -1));
        assertEquals("VIDEO_LIST", intent.getStringExtra("FROM"));
    }

    /** I3: the sort menu reorders the videos. */
    @Test
    public void sortReordersTheVideos() throws Exception {
        VideoItemActivity activity = tripScreen();
        shadowOf(activity).clickMenuItem(R.id.name_DESC);
        // Suffixes are stripped before comparing. Name descending puts d first, and size ascending
        // puts a, at 1 KB, first.
        assertEquals("d.mp4", ((TextView) row(activity, 0).findViewById(R.id.vname)).getText().toString().replaceAll("-?-\\d+", ""));
        shadowOf(activity).clickMenuItem(R.id.size_ASC);
        assertEquals("a.mp4", ((TextView) row(activity, 0).findViewById(R.id.vname)).getText().toString().replaceAll("-?-\\d+", ""));

        // a folder with no videos left sorts without a list
        Intent none = new Intent().putExtra(GalleryStore.albumNameKey, "Gone").putExtra(GalleryStore.bucketIdKey, "Gone");
        // The "Gone" folder has no videos. clickMenuItem returning true means the sort was handled
        // without a list to reorder.
        assertTrue(shadowOf(Robolectric.buildActivity(VideoItemActivity.class, none).setup().get()).clickMenuItem(R.id.name_DESC));
    }

    /** I4: the selection is copied to a folder, moved to a new one, shared, deleted and made private; select all checks every row. */
    @Test
    public void selectionCopyMoveShareDeletePrivate() throws Exception {
        VideoItemActivity activity = tripScreen();
        File homeDir = new File(home).getParentFile();
        // Row 0 is copied to the folder at picker position 1, which the test expects to be Home. A
        // file named like the source then appears there.
        selectAndAct(activity, R.id.menu_copy, 0);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertEquals("Copy To", ((TextView) picker.findViewById(R.id.tvCopyTitle)).getText().toString());
        ((GridView) picker.findViewById(R.id.lvFolder)).performItemClick(null, 1, 1);
        idle();
        assertTrue(names(homeDir).contains(name(activity, 0).replaceAll("-?-\\d+", "")));
        assertEquals("Copy successful", ShadowToast.getTextOfLatestToast());

        // The move goes to a new folder "Best" under GalleryStore.galleryPath, leaving Trip with 3
        // - 1 = 2 videos.
        selectAndAct(activity, R.id.menu_move, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCreateNew).performClick();
        Dialog create = ShadowDialog.getLatestDialog();
        ((TextView) create.findViewById(R.id.txtNewAlbum)).setText("Best");
        create.findViewById(R.id.txtDialogConfirm).performClick();
        idle();
        assertEquals(1, new File(GalleryStore.galleryPath, "Best").list().length);
        assertEquals(2, activity.gridView.getAdapter().getCount());

        // Select all, started from one checked row, checks both remaining rows.
        selectAndAct(activity, R.id.menu_select, 0);
        assertEquals(2, activity.gridView.getCheckedItemCount());
        activity.actionMode.getMenu().performIdentifierAction(R.id.menu_share, 0);
        idle();
        // Share starts a chooser, and its EXTRA_INTENT carries both selected videos as streams.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(2, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        String deleted = GalleryStore.hiddenItems.get(0).mediaPath;
        selectAndAct(activity, R.id.menu_delete, 0);
        // hold is called after selectAndAct, so only the delete's background part is queued.
        // runHeld runs it while the main looper is still paused.
        ArrayList<Runnable> delete = hold();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtDialogConfirm).performClick();
        runHeld(delete);
        // the grid's rows change only with its notification, on the main thread
        assertEquals(activity.gridView.getCount(), activity.gridView.getAdapter().getCount());
        idle();
        assertFalse(new File(deleted).exists());
        assertEquals("Delete successful", ShadowToast.getTextOfLatestToast());

        // The last remaining video is made private. The screen is expected to finish once its
        // folder has nothing left.
        String hidden = GalleryStore.hiddenItems.get(0).mediaPath;
        selectAndAct(activity, R.id.menu_private, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        idle();
        assertFalse(new File(hidden).exists());
        MediaDatabase database = new MediaDatabase(activity);
        assertEquals(hidden, database.getHiddenItems().get(0).path);
        database.close();
        assertTrue(activity.isFinishing());
    }

    /** Copying into the folder the videos are in leaves them whole. */
    @Test
    public void copyIntoItsOwnFolderKeepsTheVideo() throws Exception {
        VideoItemActivity activity = tripScreen();
        // Picker position 0 is expected to be the folder the video is already in. Copying onto
        // itself must keep the file's length.
        File first = new File(GalleryStore.hiddenItems.get(0).mediaPath);
        long length = first.length();
        selectAndAct(activity, R.id.menu_copy, 0);
        ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.lvFolder)).performItemClick(null, 0, 0);
        idle();
        assertEquals(length, first.length());
    }

    /** I5: a row's sheet adds it to the player's queue, copies it, deletes it and makes it private. */
    @Test
    public void rowSheetQueueCopyDeletePrivate() throws Exception {
        VideoItemActivity activity = tripScreen();
        // playList is static, so it is cleared to make index 0 this test's entry.
        ActivityPlayer.playList.clear();
        String first = GalleryStore.hiddenItems.get(0).mediaPath;
        row(activity, 0).findViewById(R.id.more).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(new File(first).getName(), ((TextView) sheet.findViewById(R.id.videoname)).getText().toString());
        // bb4 adds the row's video to the player's queue without a prompt.
        sheet.findViewById(R.id.bb4).performClick();
        idle();
        assertEquals(first, ActivityPlayer.playList.get(0));
        assertEquals("Added to queue", ShadowToast.getTextOfLatestToast());

        row(activity, 1).findViewById(R.id.more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bb3).performClick();
        ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.lvFolder)).performItemClick(null, 1, 1);
        idle();
        // Home now holds c.mp4 and the copy of row 1, two files.
        assertEquals(2, new File(home).getParentFile().list().length);
        assertTrue(names(new File(home).getParentFile()).contains(name(activity, 1).replaceAll("-?-\\d+", "")));

        String second = GalleryStore.hiddenItems.get(1).mediaPath;
        row(activity, 1).findViewById(R.id.more).performClick();
        // bb2 deletes row 1 with no prompt and leaves row 0 untouched.
        ShadowDialog.getLatestDialog().findViewById(R.id.bb2).performClick();
        idle();
        assertFalse(new File(second).exists());
        assertTrue(new File(first).exists());

        row(activity, 0).findViewById(R.id.more).performClick();
        // bb1 asks first; after "yes", row 0 leaves the folder, leaving one of the three videos.
        ShadowDialog.getLatestDialog().findViewById(R.id.bb1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        idle();
        assertFalse(new File(first).exists());
        assertEquals(1, GalleryStore.hiddenItems.size());
    }

    /** I6: the back control leaves the screen. */
    @Test
    public void backControlLeaves() throws Exception {
        VideoItemActivity activity = tripScreen();
        // The back control finishes the screen directly, with no prompt.
        activity.findViewById(R.id.tvBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
