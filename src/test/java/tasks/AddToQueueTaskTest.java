/*
 * Robolectric tests of AddToQueueTask in two cases. When MusicService is running, the task edits
 * the service's song list. When the service is stopped, it edits the queue the helper keeps
 * stored, and with nothing stored it only shows a toast. The boolean decides where songs go: false
 * inserts them right after the current song, true appends them at the end.
 */
package tasks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.common.DialogUtils;
import app.media.model.MusicDevice;
import app.media.model.Song;

import com.solvera.video.vidplayerhd.Service.MusicService;
import com.solvera.video.vidplayerhd.Utils.ApplicationClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AddToQueueTaskTest {

    private ApplicationClass app;
    private ArrayList<Song> album;
    private Song extra;

    @Before
    public void setUp() throws Exception {
        app = MusicDevice.app();
        MusicDevice.song("One", 1, 5000);
        MusicDevice.song("Two", 2, 5000);
        // The album is read before Extra is added, so it holds only "One" and "Two".
        album = DialogUtils.getSongs("ALBUMS", "1");
        extra = MusicDevice.song("Extra", 3, 5000);
    }

    /**
     * Executes the task, then drains the main looper so its result and toast arrive before the
     * asserts.
     */
    private void run(AddToQueueTask task) {
        task.execute();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Joins the titles with single spaces; trim drops the last space, and an empty list gives an
     * empty string.
     */
    private String titles(ArrayList<Song> songs) {
        StringBuilder text = new StringBuilder();
        for (Song song : songs) {
            text.append(song.title).append(' ');
        }
        return text.toString().trim();
    }

    /** M27 running: play next goes after the playing song, add to queue at the end. */
    @Test
    public void addsToTheRunningQueue() {
        app.appHelper.playSongs(album, 0);
        MusicService service = MusicDevice.startedService().get();

        // With false, Extra goes right after the playing "One": "One Extra Two".
        run(new AddToQueueTask("Extra", false, extra));
        assertEquals("One Extra Two", titles(service.songs));
        assertEquals("Extra will be played next", ShadowToast.getTextOfLatestToast());
        // With true, both album songs are appended: "One Extra Two One Two".
        run(new AddToQueueTask("Album", true, album));
        assertEquals("One Extra Two One Two", titles(service.songs));
        assertEquals("Album added to the queue", ShadowToast.getTextOfLatestToast());
    }

    /** M27 stopped: the stored queue takes the songs after the stored position; an empty one says so. */
    @Test
    public void addsToTheStoredQueue() {
        // Nothing has been played yet, so there is no stored queue and the task only reports that
        // it is empty.
        run(new AddToQueueTask("Extra", true, extra));
        assertEquals("The queue is empty", ShadowToast.getTextOfLatestToast());

        app.appHelper.playSongs(album, 0);
        ServiceController<MusicService> controller = MusicDevice.startedService();
        // Playing and then destroying the service leaves the queue stored at position 0.
        controller.destroy();
        // The stored queue takes Extra after stored position 0, giving the same order as in the
        // running case.
        run(new AddToQueueTask("Extra", false, extra));
        assertEquals("One Extra Two", titles(app.getHelper().getPlayingQueue()));
        run(new AddToQueueTask("Album", true, album));
        assertEquals("One Extra Two One Two", titles(app.getHelper().getPlayingQueue()));
        assertEquals("Album added to the queue", ShadowToast.getTextOfLatestToast());
    }
}
