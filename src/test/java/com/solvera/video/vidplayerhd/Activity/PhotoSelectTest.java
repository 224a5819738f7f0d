/*
 * Robolectric tests of PhotoSelectActivity started with a folderName extra. media puts each file
 * into both MediaStore and disk. The first test checks that the grid lists only the videos, that
 * an item click starts ActivityPlayer with that file's path, and that items checked through the
 * action mode's done item are copied into the named folder under external storage. The second test
 * walks through the storage permission requests before the grid fills.
 */
package com.solvera.video.vidplayerhd.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import com.solvera.video.vidplayerhd.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoSelectTest {

    /** A file with the MediaStore row the scanner would make; returns its path. */
    static String media(String name, boolean video) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        // Videos go under Movies/ and images under Pictures/, each with the matching mime type.
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, video ? "Movies/" : "Pictures/");
        values.put(MediaStore.MediaColumns.MIME_TYPE, video ? "video/mp4" : "image/jpeg");
        Uri uri = app.getContentResolver().insert(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // The device's provider sets the type from the mime type; Robolectric's takes it by update.
        ContentValues type = new ContentValues();
        type.put(MediaStore.Files.FileColumns.MEDIA_TYPE, video ? 3 : 1);
        app.getContentResolver().update(uri, type, null, null);
        // Each file holds its name's bytes, so every file has its own content.
        return ImageViewerTest.write(uri, name.getBytes());
    }

    /** P7: started with a folder name, the grid lists the videos; a tap plays one, and the checked ones are copied into the folder. */
    @Test
    public void listsPlaysAndCopiesIntoTheFolder() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Running AsyncTask work inline lets the loads and the copy finish within the idle calls
        // below.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Granting up front skips the permission requests that the second test goes through.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PhotoSelectActivity.permissions);
        String first = media("a.mp4", true);
        String second = media("b.mp4", true);
        media("c.jpg", false);
        // the user comes from the main screen, whose folder tab the copy refreshes
        VideoLibraryTest.main();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoSelectActivity.class).putExtra("folderName", "Trip");
        PhotoSelectActivity activity = Robolectric.buildActivity(PhotoSelectActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Two videos and one image were added, and only the two videos are listed.
        assertEquals(2, activity.gridView.getAdapter().getCount());
        // The order of the two items is not fixed, so each path is looked for in either slot.
        assertTrue(second.equals(activity.mediaItems.get(0).mediaPath) || second.equals(activity.mediaItems.get(1).mediaPath));
        assertTrue(first.equals(activity.mediaItems.get(0).mediaPath) || first.equals(activity.mediaItems.get(1).mediaPath));

        activity.gridView.performItemClick(null, 0, 0);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityPlayer.class.getName(), play.getComponent().getClassName());
        assertEquals(activity.mediaItems.get(0).mediaPath, play.getStringExtra("video_path"));

        activity.gridView.setItemChecked(1, true);
        shadowOf(Looper.getMainLooper()).idle();
        // Checking item 1 starts the action mode; done copies that file into Trip, shows a toast
        // and opens MainActivity.
        activity.actionMode.getMenu().performIdentifierAction(R.id.menu_done, 0);
        shadowOf(Looper.getMainLooper()).idle();
        File copied = new File(Environment.getExternalStorageDirectory(), "Trip/" + new File(activity.mediaItems.get(1).mediaPath).getName());
        assertTrue(copied.exists());
        // Only the one checked item was copied, so Trip holds exactly one file.
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "Trip").list().length);
        assertEquals("Copy successful", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // With item 0's source file deleted, its copy fails and the toast reports it.
        new File(activity.mediaItems.get(0).mediaPath).delete();
        activity.gridView.setItemChecked(0, true);
        shadowOf(Looper.getMainLooper()).idle();
        activity.actionMode.getMenu().performIdentifierAction(R.id.menu_done, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Copy failed", ShadowToast.getTextOfLatestToast());
    }

    /** P7 at the first launch: the grid fills once the user allows the storage permissions asked for, one by one. */
    @Test
    public void listsOnceStorageIsAllowed() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        media("a.mp4", true);
        ActivityController<PhotoSelectActivity> select = Robolectric.buildActivity(PhotoSelectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhotoSelectActivity.class).putExtra("folderName", "Trip")).setup();
        // Read is asked first, and write only after read is granted. Each turn grants the
        // permission in the shadow application and hands the activity a result of 0,
        // PERMISSION_GRANTED.
        for (String storage : new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}) {
            ShadowActivity.PermissionsRequest asked = shadowOf(select.get()).getLastRequestedPermission();
            assertEquals(storage, asked.requestedPermissions[0]);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
            select.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0});
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Once both are allowed, the grid lists the one video.
        assertEquals(1, select.get().gridView.getAdapter().getCount());
    }
}
