/*
 * Robolectric tests that drive the main screen, the video timeline, its selection actions and the
 * favourites screens, checking what each one shows and starts. Before each test, storage is
 * reported as mounted and async tasks are set to run inline. The helpers seed MediaStore with
 * videos before an activity is built, because loading happens during setup. They then drain the
 * main looper and locate a tab's fragment by type. Actions go through the same view clicks, long
 * presses and action-mode menu items a user would trigger, and the tests then inspect started
 * intents, dialogs, files on disk and the media database.
 */
package com.solvera.video.vidplayerhd.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.album.ui.AlbumFragment2;
import app.album.ui.FavouriteFragment;
import app.album.ui.VideoFragment;
import app.media.model.CustomMedia;
import app.media.util.DateUtils;
import app.media.util.GalleryStore;
import app.media.util.MediaDatabase;

import com.google.android.material.tabs.TabLayout;
import com.solvera.video.vidplayerhd.R;

import java.io.File;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class VideoLibraryTest {

    /**
     * One day in milliseconds, 86,400,000. The long literal keeps products such as 5 * DAY in long
     * arithmetic.
     */
    static final long DAY = 24L * 3600 * 1000;

    @Before
    public void device() {
        // Code that checks external storage state would otherwise treat storage as unavailable.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // AsyncTask background work runs synchronously on the calling thread, so after idle() any
        // loading started by an activity has completed.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** A video in Movies/folder as the media scanner would have listed it, last changed at modified. */
    static File video(String folder, String name, long modified) throws Exception {
        // The relative_path places the entry under Movies/<folder>/, which becomes the folder the
        // gallery groups it by.
        ContentValues values = new ContentValues();
        values.put("_display_name", name);
        values.put("relative_path", "Movies/" + folder + "/");
        values.put("mime_type", "video/mp4");
        Uri uri = context().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        // Content is written after the insert, and the timestamp is set only afterwards, because
        // writing the bytes would otherwise overwrite the chosen modified time.
        File file = new File(ImageViewerTest.write(uri, name.getBytes()));
        file.setLastModified(modified);
        return file;
    }

    /**
     * The main looper is paused, so posted work, including task results, runs only when drained
     * here.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MainActivity main() {
        // setup() carries the activity through create, start, resume and visible. The idle that
        // follows lets work those steps posted finish.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    static <T> T page(MainActivity main, Class<T> type) {
        // Tab pages live in the child fragment manager of each top-level fragment, so both levels
        // are searched. The first instance of the type wins, and a missing tab fails the test.
        for (android.app.Fragment fragment : main.getFragmentManager().getFragments()) {
            for (android.app.Fragment page : fragment.getChildFragmentManager().getFragments()) {
                if (type.isInstance(page)) {
                    return type.cast(page);
                }
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    static VideoFragment timeline(MainActivity main) {
        return page(main, VideoFragment.class);
    }

    /** V1, J6, J7: three tabs, the gallery folder, the first-run date once, settings behind the PIN once set. */
    @Test
    public void mainShowsTabsRecordsFirstRunAndGuardsSettings() {
        MainActivity main = main();
        TabLayout tabs = main.findViewById(R.id.frag_tabs);
        assertEquals("VIDEO", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("FOLDER", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals("FAVOURITE", ((TextView) tabs.getChildAt(2)).getText().toString());
        assertTrue(new File(GalleryStore.galleryPath).isDirectory());
        String firstRun = context().getSharedPreferences("Recent", 0).getString("mydate", null);
        assertNotNull(firstRun);
        // Only the first 13 characters are compared, for example "01-01-2020 10", so the stored
        // date must match the current one through the hour while minutes and seconds may differ.
        assertEquals(DateUtils.dateFormat.format(new java.util.Date()).substring(0, 13), firstRun.substring(0, 13));

        main.findViewById(R.id.iv_setting).performClick();
        // With no PIN configured, the settings icon opens settings directly.
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Storing "1" under OneTime makes the same click route through the PIN screen instead.
        DateUtils.setValue(context(), "OneTime", "1");
        main.findViewById(R.id.iv_setting).performClick();
        assertEquals(SuperPinLockScreenActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // An existing first-run date must survive a second launch unchanged.
        context().getSharedPreferences("Recent", 0).edit().putString("mydate", "01-01-2020 10:00:00").commit();
        main();
        assertEquals("01-01-2020 10:00:00", context().getSharedPreferences("Recent", 0).getString("mydate", null));
    }

    /** A finger's drag on view from (x, fromY) to (x, toY). */
    static void drag(View view, float x, float fromY, float toY) {
        long t = android.os.SystemClock.uptimeMillis();
        // All four events share the down time t and are spaced 50 ms apart. A move at the midpoint
        // precedes the final move, so scrolling sees a gradual drag.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, toY, 0));
    }

    /** V2, V3, P1: the timeline lists every video under its day, with the fast-scroll thumb shown at the right edge of a list scrolled to its middle; a tap opens that video in the viewer. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void timelineListsVideosUnderDatesAndOpensThem() throws Exception {
        long now = System.currentTimeMillis();
        File a = video("Trip", "a.mp4", now);
        video("Trip", "b.mp4", now - 2 * DAY);
        video("Home", "c.mp4", now - 2 * DAY);
        // Thirty-seven older videos, together with a, b and c, make 40 videos spread over three
        // distinct days.
        for (int i = 0; i < 37; i++) {
            video("Old", i + ".mp4", now - 5 * DAY);
        }
        VideoFragment timeline = timeline(main());
        RecyclerView list = timeline.videoList;
        // 40 videos under three dates, and the ad wrapper's rows among them
        assertEquals(47, list.getChildCount());
        // The video a is the only one from today, so it sits alone between positions 0 and 2, both
        // of which have view type -2.
        assertEquals(-2, timeline.adapter.getItemViewType(0));
        assertEquals(a.getName(), ((TextView) list.getChildAt(1).findViewById(R.id.vname)).getText().toString());
        assertEquals(-2, timeline.adapter.getItemViewType(2));
        // A long upward drag scrolls the list toward its middle, where the fast-scroll thumb is
        // shown.
        drag(list, 100, 2000, 100);
        android.graphics.Rect thumb = timeline.videoList.scroller.thumbBounds;
        assertEquals(list.getWidth(), thumb.right);
        View screen = list.getRootView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        int[] at = new int[2];
        list.getLocationInWindow(at);
        // Native graphics mode is needed for real pixels. The thumb's centre is shifted into
        // window coordinates and must draw in exactly this colour.
        assertEquals(0xFF1565C0, shot.getPixel(at[0] + thumb.centerX(), at[1] + thumb.centerY()));
        int scrolled = list.getScrollY();
        // Dragging the thumb itself upward must scroll the list back up.
        drag(list, thumb.centerX(), thumb.centerY(), thumb.centerY() - 20);
        assertTrue(list.getScrollY() < scrolled);

        // Row 3 is b (header, a, header, b). Its position extra is 1, the index among videos only,
        // with headers not counted.
        list.getChildAt(3).performClick();
        Intent open = shadowOf(timeline.getActivity()).getNextStartedActivity();
        assertEquals(ShowImageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("moment", open.getStringExtra("image_type"));
        assertEquals(1, open.getIntExtra(GalleryStore.positionKey, -1));
    }

    static void select(VideoFragment timeline, int row) {
        // Rows are counted with headers included, so row 1 is a and row 3 is b.
        timeline.videoList.getChildAt(row).performLongClick();
    }

    static void action(VideoFragment timeline, int item) {
        // The action mode is read from a static field of VideoFragment, and the menu item is
        // triggered as if tapped.
        VideoFragment.actionMode.getMenu().performIdentifierAction(item, 0);
        idle();
    }

    /** V4, V5, V8: a long press selects the pressed video (not a header); share and delete act on the selection, and the FOLDER tab counts follow. */
    @Test
    public void selectionSharesAndDeletes() throws Exception {
        long now = System.currentTimeMillis();
        File a = video("Trip", "a.mp4", now);
        File b = video("Trip", "b.mp4", now - 2 * DAY);
        VideoFragment timeline = timeline(main());
        select(timeline, 3);
        // The selection is keyed by video index, so pressing row 3 marks key 1, which is b, and
        // nothing else.
        assertTrue(timeline.adapter.selectedItems.get(1));
        assertEquals(1, timeline.adapter.selectedItems.size());

        action(timeline, R.id.menu_share);
        Intent chooser = shadowOf(timeline.getActivity()).getNextStartedActivity();
        // The started intent is a chooser, and the actual share intent sits inside it under
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(1, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        select(timeline, 3);
        action(timeline, R.id.menu_delete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure to delete 1 files?", ((TextView) confirm.findViewById(R.id.txtWarning)).getText().toString());
        // Deletion happens only after the confirm button in the dialog is pressed.
        confirm.findViewById(R.id.txtDialogConfirm).performClick();
        idle();
        assertFalse(b.exists());
        assertTrue(a.exists());
        RecyclerView folders = page((MainActivity) timeline.getActivity(), AlbumFragment2.class).recyclerView;
        // The first folder row, now holding only a, must show the reduced count.
        assertEquals("1 Videos", ((TextView) folders.getChildAt(0).findViewById(R.id.txtCount)).getText().toString());
    }

    /** V6, V7, P6: the selection is made private, or copied into another folder. */
    @Test
    public void selectionGoesPrivateOrToAFolder() throws Exception {
        long now = System.currentTimeMillis();
        File a = video("Trip", "a.mp4", now);
        File c = video("Home", "c.mp4", now - DAY);
        VideoFragment timeline = timeline(main());
        select(timeline, 3);
        action(timeline, R.id.menu_Addto);
        Dialog folders = ShadowDialog.getLatestDialog();
        GridView grid = folders.findViewById(R.id.lvFolder);
        // The dialog's folder order is not assumed, so the index of the Trip folder is found from
        // its artist field.
        int trip = ((app.media.model.AlbumInfo) grid.getAdapter().getItem(0)).artist.endsWith("Trip") ? 0 : 1;
        grid.performItemClick(grid.getAdapter().getView(trip, null, grid), trip, trip);
        // Choosing copy leaves the source in place, so both c and its copy inside Trip's directory
        // must exist.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCopy).performClick();
        idle();
        assertTrue(new File(a.getParent(), c.getName()).exists());
        assertTrue(c.exists());

        select(timeline, 1);
        action(timeline, R.id.menu_private);
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        idle();
        assertFalse(a.exists());
        // The hidden-items table records a's original path after the file leaves that location.
        assertEquals(a.getPath(), new MediaDatabase(context()).getHiddenItems().get(0).path);
    }

    /** A1, A2, A3, P2: favourites list; a tap opens a picture in the viewer or a video in the player; unfavourite. */
    @Test
    public void favouritesOpenAndUnfavourite() throws Exception {
        File clip = video("Trip", "a.mp4", System.currentTimeMillis());
        // A picture in the storage root sits alongside the video, so both viewer paths are
        // reached.
        File photo = new File(Environment.getExternalStorageDirectory(), "p.jpg");
        photo.createNewFile();
        MediaDatabase db = new MediaDatabase(context());
        db.addFavorite(new CustomMedia(1, 1, 0, "b", "", "", photo.getPath()));
        db.addFavorite(new CustomMedia(2, 3, 0, "b", "", "", clip.getPath()));
        MainActivity main = main();
        TabLayout tabs = main.findViewById(R.id.frag_tabs);
        tabs.getChildAt(2).performClick();
        idle();
        GridView grid = FavouriteFragment.gridView;
        assertEquals(2, grid.getAdapter().getCount());

        // The clip appears at grid position 0 even though it was added second, and it opens the
        // player with its path.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityPlayer.class.getName(), play.getComponent().getClassName());
        assertEquals(clip.getPath(), play.getStringExtra("video_path"));
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals("fav", view.getStringExtra("image_type"));

        // Checking a grid item starts the favourites action mode.
        grid.setItemChecked(1, true);
        idle();
        FavouriteFragment favourites = page(main, FavouriteFragment.class);
        // Unfavouriting position 1, the picture, must remove id 1 while leaving id 2.
        favourites.actionMode.getMenu().performIdentifierAction(R.id.icon_unfav, 0);
        idle();
        assertEquals(1, FavouriteFragment.gridView.getAdapter().getCount());
        assertFalse(new MediaDatabase(context()).isFavorite(1));
        assertTrue(new MediaDatabase(context()).isFavorite(2));
    }

    /** A4: FavouriteActivity, started on its own, lists the favourites, plays one and unfavourites it; a new favourite shows on return. */
    @Test
    public void favouriteActivityWorksWhenStarted() throws Exception {
        File clip = video("Trip", "a.mp4", System.currentTimeMillis());
        new MediaDatabase(context()).addFavorite(new CustomMedia(2, 3, 0, "b", "", "", clip.getPath()));
        ActivityController<FavouriteActivity> controller = Robolectric.buildActivity(FavouriteActivity.class).setup();
        FavouriteActivity activity = controller.get();
        idle();
        GridView grid = FavouriteActivity.gridView;
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertEquals(clip.getPath(), shadowOf(activity).getNextStartedActivity().getStringExtra("video_path"));

        grid.setItemChecked(0, true);
        idle();
        // Work posted by the unfavourite action is collected by hold and run by runHeld. Between
        // that and idle(), the grid's count must already agree with its adapter's count.
        ArrayList<Runnable> remove = VideoFoldersTest.hold();
        activity.actionMode.getMenu().performIdentifierAction(R.id.icon_unfav, 0);
        VideoFoldersTest.runHeld(remove);
        assertEquals(grid.getCount(), grid.getAdapter().getCount());
        idle();
        assertFalse(new MediaDatabase(context()).isFavorite(2));
        // Removing the last favourite shows the empty-state layout.
        assertEquals(View.VISIBLE, activity.noMediaLayout.getVisibility());

        new MediaDatabase(context()).addFavorite(new CustomMedia(2, 3, 0, "b", "", "", clip.getPath()));
        // Pausing and resuming reloads the favourites, so the favourite re-added while the
        // activity was paused appears and the empty state hides.
        controller.pause().resume();
        idle();
        assertEquals(View.GONE, activity.noMediaLayout.getVisibility());
        assertEquals(1, FavouriteActivity.gridView.getAdapter().getCount());
    }
}
