/*
 * Exercises the full-screen image viewer and the slideshow it opens, using real files and
 * MediaStore rows made under Robolectric. The media helper inserts a row, writes a small PNG to
 * the path the store assigns, and wraps it in a CustomMedia. The open helper puts those items into
 * the shared GalleryStore.folderItems list and starts the viewer at a page. The swipe, menu and
 * idle helpers then drive it, and every UI step is followed by draining the main looper so that
 * posted work and task results land before the asserts. The static lists in GalleryStore and
 * ShowImageActivity are shared between tests, so each test resets the one it relies on.
 */
package com.solvera.video.vidplayerhd.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.media.model.CustomMedia;
import app.media.model.PrivateMedia;
import app.media.util.DateUtils;
import app.media.util.FileUtils;
import app.media.util.GalleryStore;
import app.media.util.MediaDatabase;

import com.solvera.video.vidplayerhd.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImageViewerTest {

    @Before
    public void setUp() {
        // Marks external storage as mounted, which the viewer's file operations need before they
        // act.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The viewer's tasks run their background step at once; onPostExecute waits for idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** A 40 x 30 picture (or a video) in Pictures/, with the MediaStore row the scanner would make. */
    static CustomMedia media(String name, int type) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        // Pictures go under Pictures/ and anything else under Movies/, and the MIME type follows
        // the same choice on type == 1.
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, type == 1 ? "Pictures/" : "Movies/");
        values.put(MediaStore.MediaColumns.MIME_TYPE, type == 1 ? "image/jpeg" : "video/mp4");
        Uri uri = RuntimeEnvironment.getApplication().getContentResolver().insert(type == 1
                ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The 40 x 30 bitmap is what the details dialog later reports as width "40" and height
        // "30".
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        String path = write(uri, png.toByteArray());
        // The row id is the last segment of the inserted URI, so imageRow can rebuild the same URI
        // from mediaId.
        return new CustomMedia(Integer.parseInt(uri.getLastPathSegment()), type, 0, "b", "", "Pictures", path);
    }

    /** The row's _data, or null once the row is gone. */
    static String data(Uri uri) {
        // Reads the _data column. moveToFirst is false once the row is deleted, which is how the
        // delete test sees that the row is gone.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** Writes the file of a MediaStore row the test made, as the app that saved it would; returns its path. */
    public static String write(Uri uri, byte[] content) throws Exception {
        // Writes to the path the store gave the row rather than to one the test chooses, so the
        // viewer and the store agree on where the file is.
        String path = data(uri);
        // The assigned folder may not exist yet, and FileOutputStream cannot create a file whose
        // parent directory is missing.
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(content);
        }
        return path;
    }

    /**
     * Always builds the URI under the Images collection, so it is only meaningful for type 1
     * items.
     */
    static Uri imageRow(CustomMedia media) {
        return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(media.mediaId));
    }

    /** The timeline's list, opened in the viewer at the given page as MomentClickListener does. */
    static ShowImageActivity open(int position, CustomMedia... items) {
        // Clears the list first so that items from an earlier test do not become extra pages.
        GalleryStore.folderItems.clear();
        for (CustomMedia item : items) {
            GalleryStore.folderItems.add(item);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowImageActivity.class)
                .putExtra(GalleryStore.positionKey, position).putExtra("image_type", "moment");
        ShowImageActivity viewer = Robolectric.buildActivity(ShowImageActivity.class, intent).setup().get();
        // Drains the tasks the viewer starts in setup; their onPostExecute runs only on this idle.
        idle();
        return viewer;
    }

    static View page(ShowImageActivity viewer) {
        // Returns the first child of the pager that is visible, or null when none is. Callers take
        // this to be the page currently shown.
        for (int i = 0; i < viewer.viewPager.getChildCount(); i++) {
            if (viewer.viewPager.getChildAt(i).getVisibility() == View.VISIBLE) {
                return viewer.viewPager.getChildAt(i);
            }
        }
        return null;
    }

    /** A finger drawn across the pager: leftwards for the next page, rightwards for the previous. */
    static void swipe(ViewGroup pager, boolean next) {
        long now = SystemClock.uptimeMillis();
        // For the next page the finger runs from x 250 to x 50, and for the previous page from 50
        // to 250. The move event sits halfway at 150, and the three events span 100 ms at a fixed
        // y of 100.
        float from = next ? 250 : 50;
        float to = next ? 50 : 250;
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, (from + to) / 2, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, to, 100, 0));
        idle();
    }

    static Dialog menu(ShowImageActivity viewer, int item) {
        // Dispatches the options item as if chosen. Returning the latest dialog only makes sense
        // for items that open one; callers that expect a started activity ignore the return value.
        shadowOf(viewer).clickMenuItem(item);
        idle();
        return ShadowDialog.getLatestDialog();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** P3: swipe, favourite on and off for the page shown, and a video page plays. */
    @Test
    public void swipeFavouriteAndPlay() throws Exception {
        CustomMedia a = media("a.jpg", 1);
        CustomMedia video = media("c.mp4", 3);
        ShowImageActivity viewer = open(0, a, media("b.jpg", 1), video);
        // The title counts from one: page index 0 of three items reads "1 of 3".
        assertEquals("1 of 3", viewer.titleView.getText().toString());
        assertEquals(View.GONE, viewer.favButton.getVisibility());

        // The visible unfav button marks the shown item as favourite in MediaDatabase and swaps
        // the two buttons.
        viewer.unfavButton.performClick();
        assertTrue(new MediaDatabase(viewer).isFavorite(a.mediaId));
        assertEquals(View.VISIBLE, viewer.favButton.getVisibility());
        assertEquals(View.GONE, viewer.unfavButton.getVisibility());

        // Swiping to b, which is not a favourite, hides the fav button again. Swiping back to a
        // shows it, so the buttons follow each page's stored state.
        swipe(viewer.viewPager, true);
        assertEquals("2 of 3", viewer.titleView.getText().toString());
        assertEquals(View.GONE, viewer.favButton.getVisibility());
        swipe(viewer.viewPager, false);
        assertEquals("1 of 3", viewer.titleView.getText().toString());
        assertEquals(View.VISIBLE, viewer.favButton.getVisibility());

        viewer.favButton.performClick();
        assertFalse(new MediaDatabase(viewer).isFavorite(a.mediaId));
        assertEquals(View.GONE, viewer.favButton.getVisibility());
        assertEquals(View.VISIBLE, viewer.unfavButton.getVisibility());

        // On a picture page the play overlay is gone. Two more swipes reach the video at index 2,
        // whose overlay starts ActivityPlayer.
        assertEquals(View.GONE, page(viewer).findViewById(R.id.ivVideo).getVisibility());
        swipe(viewer.viewPager, true);
        swipe(viewer.viewPager, true);
        page(viewer).findViewById(R.id.ivVideo).performClick();
        Intent play = shadowOf(viewer).getNextStartedActivity();
        assertEquals(ActivityPlayer.class.getName(), play.getComponent().getClassName());
        assertEquals(video.mediaPath, play.getStringExtra("video_path"));
        // "SINGAL" is compared as the exact extra value.
        assertEquals("SINGAL", play.getStringExtra("FROM"));
    }

    /** P4: the menu's details, rename, share, slideshow, hide into the vault and delete act on the page shown. */
    @Test
    public void menuActsOnThePageShown() throws Exception {
        CustomMedia a = media("a.jpg", 1);
        CustomMedia b = media("b.jpg", 1);
        CustomMedia c = media("c.jpg", 1);
        // Opening at position 1 makes b the page every menu action below must act on.
        ShowImageActivity viewer = open(1, a, b, c);

        String bName = new File(b.mediaPath).getName();
        Dialog details = menu(viewer, R.id.menu_detail);
        assertEquals(bName, ((TextView) details.findViewById(R.id.tvTitleFinal)).getText().toString());
        assertEquals("40", ((TextView) details.findViewById(R.id.tvWidthAns)).getText().toString());
        assertEquals("30", ((TextView) details.findViewById(R.id.tvHeightAns)).getText().toString());
        // The size text must match FileUtils.formatSize applied to the file's real length.
        assertEquals(FileUtils.formatSize(new File(b.mediaPath).length()), ((TextView) details.findViewById(R.id.tvSizeAns)).getText().toString());
        details.findViewById(R.id.tvInfoClose).performClick();
        assertFalse(details.isShowing());

        Dialog rename = menu(viewer, R.id.menu_rename);
        EditText name = rename.findViewById(R.id.txtRename);
        // The rename field starts with the file name minus its last four characters, the ".jpg"
        // suffix.
        assertEquals(bName.substring(0, bName.length() - 4), name.getText().toString());
        name.setText("trip");
        rename.findViewById(R.id.txtDialogConfirm).performClick();
        // The renamed file stays in the same folder and keeps its extension. The shared image list
        // is updated in place at index 1.
        File trip = new File(new File(b.mediaPath).getParent(), "trip.jpg");
        assertTrue(trip.exists());
        assertEquals(trip.getAbsolutePath(), ShowImageActivity.images.get(1).mediaPath);
        assertFalse(rename.isShowing());

        menu(viewer, R.id.menu_share);
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        // Share starts a chooser that wraps an ACTION_SEND_MULTIPLE intent. Its first stream ends
        // in "trip.jpg", which shows that share reads the renamed path.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> streams = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertTrue(streams.get(0).toString().endsWith("trip.jpg"));

        menu(viewer, R.id.menu_slide);
        Intent slide = shadowOf(viewer).getNextStartedActivity();
        assertEquals(SlideShowActivity.class.getName(), slide.getComponent().getClassName());
        // The slideshow starts at the viewer's current page, index 1.
        assertEquals(1, slide.getIntExtra(GalleryStore.positionKey, -1));

        // Moves to c before hiding so that the hide applies to it and not to b.
        viewer.viewPager.setCurrentItem(2);
        menu(viewer, R.id.lock).findViewById(R.id.yes).performClick();
        idle();
        assertEquals("Added into private", ShadowToast.getTextOfLatestToast());
        // Hiding moves the file: the original path is gone, and the vault record keeps the old
        // path. Its newPath is in the same folder and exists.
        assertFalse(new File(c.mediaPath).exists());
        ArrayList<PrivateMedia> hidden = new MediaDatabase(viewer).getHiddenItems();
        assertEquals(c.mediaPath, hidden.get(0).path);
        assertEquals(new File(c.mediaPath).getParent(), new File(hidden.get(0).newPath).getParent());
        assertTrue(new File(hidden.get(0).newPath).exists());
        // viewer.images is the static ShowImageActivity.images, now down to two after c left the
        // list.
        assertEquals(2, viewer.images.size());

        viewer.viewPager.setCurrentItem(0);
        menu(viewer, R.id.delete).findViewById(R.id.txtDialogConfirm).performClick();
        // Right after the confirm click the list still holds two. The removal lands only after the
        // idle below, when the delete task finishes.
        assertEquals(2, viewer.images.size());
        idle();
        assertEquals("Delete successful", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(a.mediaPath).exists());
        // The delete also removes the MediaStore row, so data() returns null for a's rebuilt URI.
        assertEquals(null, data(imageRow(a)));
        assertEquals(1, viewer.images.size());
        // One item remains, so the viewer stays open.
        assertFalse(viewer.isFinishing());
    }

    /** P4 rules: hiding a picture gone from its folder meanwhile ends its progress and keeps it listed. */
    @Test
    public void hidingAGoneFileEndsItsProgress() throws Exception {
        CustomMedia gone = media("gone.jpg", 1);
        ShowImageActivity viewer = open(0, gone);
        // The file is removed after the viewer opened, so the hide task finds nothing to move.
        new File(gone.mediaPath).delete();
        menu(viewer, R.id.lock).findViewById(R.id.yes).performClick();
        idle();
        // The progress dialog must still be dismissed on that failure, and the item stays in the
        // list.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, viewer.images.size());
    }

    /** P4 rules: a name already taken keeps the rename open; deleting the last picture closes the viewer. */
    @Test
    public void renameToTakenNameAndDeleteLast() throws Exception {
        CustomMedia a = media("a.jpg", 1);
        // Creates a second file in the same Pictures folder purely to occupy its name.
        String taken = new File(media("taken.jpg", 1).mediaPath).getName();
        ShowImageActivity viewer = open(0, a);
        Dialog rename = menu(viewer, R.id.menu_rename);
        ((EditText) rename.findViewById(R.id.txtRename)).setText(taken.substring(0, taken.length() - 4));
        rename.findViewById(R.id.txtDialogConfirm).performClick();
        assertEquals("Try different name", ShadowToast.getTextOfLatestToast());
        assertTrue(rename.isShowing());
        // The refused rename leaves the dialog open and the original file in place.
        assertTrue(new File(a.mediaPath).exists());

        // Deleting the only item empties the list, which makes the viewer finish.
        menu(viewer, R.id.delete).findViewById(R.id.txtDialogConfirm).performClick();
        idle();
        assertTrue(viewer.isFinishing());
    }

    /** P5: the slideshow opened from the viewer advances on its own; a tap on a slide stops it, a later touch closes it; Back stops it before the first advance. */
    @Test
    public void slideshowAdvancesAndStopsOnTouch() throws Exception {
        ShowImageActivity viewer = open(0, media("a.jpg", 1), media("b.jpg", 1), media("c.jpg", 1), media("d.jpg", 1));
        menu(viewer, R.id.menu_slide);
        Intent slides = shadowOf(viewer).getNextStartedActivity();
        SlideShowActivity show = Robolectric.buildActivity(SlideShowActivity.class, slides).setup().get();
        // The first advance comes after one second. The next one needs two more seconds, so the
        // page is 2 at three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(1, show.viewPager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(2, show.viewPager.getCurrentItem());

        long now = SystemClock.uptimeMillis();
        // A down and up at the same point form a tap, not a swipe. After it ten idle seconds bring
        // no advance, and the show stays open.
        show.viewPager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        show.viewPager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10000));
        assertEquals(2, show.viewPager.getCurrentItem());
        assertFalse(show.isFinishing());
        // A touch after the show has stopped turns the page back and finishes the activity.
        swipe(show.viewPager, false);
        assertEquals(1, show.viewPager.getCurrentItem());
        assertTrue(show.isFinishing());

        // A fresh show from the same intent. Back before the first advance means three idle
        // seconds leave it on page 0.
        SlideShowActivity stopped = Robolectric.buildActivity(SlideShowActivity.class, slides).setup().get();
        stopped.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(0, stopped.viewPager.getCurrentItem());
    }

    /** P5 rules: the delay set in the settings paces the slides; from the vault the show runs over the hidden copies. */
    @Test
    public void slideshowKeepsTheSetDelayAndShowsTheVault() throws Exception {
        // A delay of "5" makes the first advance still come at one second. The next comes five
        // seconds later: still on 1 at 5000 ms total, on 2 at 6000 ms total.
        DateUtils.setValue(RuntimeEnvironment.getApplication(), "SlideTimeDelay", "5");
        // Vault items carry only newPath, the path of the hidden copy the show must use.
        GalleryStore.playlists.clear();
        for (String name : new String[]{"h1", "h2", "h3"}) {
            PrivateMedia hidden = new PrivateMedia();
            hidden.newPath = media(name + ".jpg", 1).mediaPath;
            GalleryStore.playlists.add(hidden);
        }
        // Emptying the viewer's static list shows that the from_private show builds its images
        // from GalleryStore.playlists instead.
        ShowImageActivity.images = new ArrayList<>();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SlideShowActivity.class)
                .putExtra(GalleryStore.positionKey, 0).putExtra("from_private", true);
        SlideShowActivity show = Robolectric.buildActivity(SlideShowActivity.class, intent).setup().get();
        assertEquals(3, show.viewPager.getAdapter().getCount());
        assertEquals(GalleryStore.playlists.get(1).newPath, show.images.get(1).mediaPath);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(1, show.viewPager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertEquals(1, show.viewPager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(2, show.viewPager.getCurrentItem());
    }
}
