/*
 * Opens ActivityPlayer from each source and checks which file the shadow media player is given. It
 * also checks the controls' timers, lock, rotation, screenshots, the error dialog, and the
 * hand-off to FloatingService and back. video() creates empty files registered as 60 s media,
 * open() builds the intent with FROM and one extra, starts the activity and idles the main looper,
 * and playing() reads the player's data source.
 */
package com.solvera.video.vidplayerhd.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import app.media.model.CustomMedia;
import app.media.model.PrivateMedia;
import app.media.util.GalleryStore;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.solvera.video.vidplayerhd.R;
import com.solvera.video.vidplayerhd.Service.FloatingService;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ActivityPlayerTest {

    /** A video file on the device that the media framework can play for 60 s. */
    static String video(String name) throws Exception {
        // Movies is created first, because createNewFile fails when the parent folder is missing.
        File dir = new File(Environment.getExternalStorageDirectory(), "Movies");
        dir.mkdirs();
        File file = new File(dir, name);
        file.createNewFile();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        return file.getPath();
    }

    static ActivityPlayer open(String from, String extra, Object value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityPlayer.class).putExtra("FROM", from);
        // The value must be a String or an Integer; any other type throws ClassCastException in
        // the cast.
        if (value instanceof String) {
            intent.putExtra(extra, (String) value);
        } else {
            intent.putExtra(extra, (Integer) value);
        }
        ActivityPlayer player = Robolectric.buildActivity(ActivityPlayer.class, intent).setup().get();
        // Idled so the preparing and starting posted to the main looper have run before the caller
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        return player;
    }

    static DataSource playing(ActivityPlayer player) {
        return shadowOf(player.mediaPlayer).getDataSource();
    }

    /** P1: each source the player is opened from plays its own video. */
    @Test
    public void playsTheVideoOfEachSource() throws Exception {
        String single = video("single.mp4");
        // The source value SINGAL takes the file from the video_path extra.
        ActivityPlayer player = open("SINGAL", "video_path", single);
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals(DataSource.toDataSource(single), playing(player));
        // The title shown is the file's name.
        assertEquals("single.mp4", player.titleText.getText().toString());

        assertEquals(DataSource.toDataSource(single), playing(open("OTHER_APP", "video_path", single)));

        String second = video("second.mp4");
        // VIDEO_LIST picks from the static GalleryStore.hiddenItems by video_position, so the list
        // is cleared first; position 1 is second.mp4.
        GalleryStore.hiddenItems.clear();
        GalleryStore.hiddenItems.add(new CustomMedia(1, 3, 0, "b", "", "Movies", single));
        GalleryStore.hiddenItems.add(new CustomMedia(2, 3, 0, "b", "", "Movies", second));
        assertEquals(DataSource.toDataSource(second), playing(open("VIDEO_LIST", "video_position", 1)));

        String hidden = video(".hidden.mp4");
        PrivateMedia media = new PrivateMedia();
        media.path = single;
        // PRIVATE plays the entry's newPath rather than its path, so the hidden file is expected.
        media.newPath = hidden;
        GalleryStore.playlists.clear();
        GalleryStore.playlists.add(media);
        assertEquals(DataSource.toDataSource(hidden), playing(open("PRIVATE", "video_position", 0)));
    }

    /** P1: controls show on a tap and hide by themselves; lock, rotate, screenshot and the error dialog. */
    @Test
    public void controlsLockRotateScreenshotAndError() throws Exception {
        String path = video("clip.mp4");
        ActivityPlayer player = open("SINGAL", "video_path", path);
        // After 4 s with no touch, the controls have hidden themselves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.GONE, player.bottomLayout.getVisibility());
        player.findViewById(R.id.player_root).performClick();
        assertEquals(View.VISIBLE, player.bottomLayout.getVisibility());

        // Locking hides the controls and shows infoText, which goes away by itself after 2 s.
        player.findViewById(R.id.btn_lock).performClick();
        assertTrue(player.isLocked);
        assertEquals(View.GONE, player.bottomLayout.getVisibility());
        assertEquals(View.VISIBLE, player.infoText.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, player.infoText.getVisibility());
        player.findViewById(R.id.btn_lock).performClick();
        assertFalse(player.isLocked);

        player.orientationButton.performClick();
        assertTrue(player.userRotated);

        // Registers a frame at time 0 so the screenshot has a bitmap; it is saved in galleryPath
        // with a name starting "Screenshot_".
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(path), 0,
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        player.screenshotButton.performClick();
        File[] shots = new File(GalleryStore.galleryPath).listFiles((d, n) -> n.startsWith("Screenshot_"));
        assertEquals(1, shots.length);

        // An error with what 1 and extra 0 shows the dialog, and its positive button finishes the
        // activity.
        shadowOf(player.mediaPlayer).invokeErrorListener(1, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isFinishing());
    }

    /** P2: the popup plays where the player was, and expanding it comes back to the player there. */
    @Test
    public void popupTakesOverAndHandsBack() throws Exception {
        String path = video("popup.mp4");
        ActivityPlayer player = open("SINGAL", "video_path", path);
        // Seeks to 5000 ms so that the popup's intent carries that position.
        player.mediaPlayer.seekTo(5000);
        shadowOf(Looper.getMainLooper()).idle();
        // Overlay permission is granted, so the popup button starts the service instead of asking
        // for permission.
        ShadowSettings.setCanDrawOverlays(true);
        player.findViewById(R.id.btn_popup).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(path, started.getStringExtra("video_url"));
        // The position 5000 travels in the video_duration extra.
        assertEquals(5000, started.getLongExtra("video_duration", 0));
        assertTrue(player.isFinishing());

        ServiceController<FloatingService> popup = Robolectric.buildService(FloatingService.class, started).create().startCommand(0, 1);
        FloatingService service = popup.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // started again while it plays, the popup lets its first player go
        SimpleExoPlayer first = service.player;
        // The same intent is started again, with start id 2.
        popup.startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The first player's duration is no longer known after it is let go.
        assertTrue(first.getDuration() < 0);
        assertTrue(service.player.getPlayWhenReady());
        service.pauseButton.performClick();
        assertFalse(service.player.getPlayWhenReady());
        // The popup moves to 20000 ms, which expanding hands back to the player.
        service.player.seekTo(20000);
        shadowOf(Looper.getMainLooper()).idle();
        service.screenSizeButton.performClick();

        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The player opened from the popup has the source "popUp".
        assertEquals("popUp", back.getStringExtra("FROM"));
        ActivityPlayer resumed = Robolectric.buildActivity(ActivityPlayer.class, back).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DataSource.toDataSource(path), playing(resumed));
        // The reopened player resumes at 20000 ms, where the popup stopped.
        assertEquals(20000, resumed.mediaPlayer.getCurrentPosition());
    }
}
