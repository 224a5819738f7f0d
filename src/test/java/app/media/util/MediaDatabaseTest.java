/*
 * Checks MediaDatabase's favourites against real files on Robolectric's external storage. Adding
 * the same media twice must leave one row, and deleting a file after it was added must drop it
 * from both getFavorites and isFavorite.
 */
package app.media.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.robolectric.RuntimeEnvironment;

import app.media.model.CustomMedia;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaDatabaseTest {

    /**
     * Creates an empty file so the favourite's path exists when it is added; the other CustomMedia
     * fields are fixed.
     */
    private CustomMedia video(int id, String name) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.createNewFile();
        return new CustomMedia(id, 3, 0, "b", "", "Movies", file.getPath());
    }

    /** Favourites: one row per media, and a favourite whose file is gone drops out. */
    @Test
    public void favouritesKeepOneRowPerVideoAndForgetDeletedFiles() throws Exception {
        MediaDatabase db = new MediaDatabase(RuntimeEnvironment.getApplication());
        CustomMedia kept = video(1, "a.mp4");
        CustomMedia gone = video(2, "b.mp4");
        db.addFavorite(kept);
        // This second add uses the same id and path as the first.
        db.addFavorite(kept);
        db.addFavorite(gone);
        // The file goes only after both adds, so the missing file has to be noticed when the
        // favourites are read back.
        new File(gone.mediaPath).delete();

        ArrayList<CustomMedia> favourites = db.getFavorites();
        assertEquals(1, favourites.size());
        assertEquals(kept.mediaPath, favourites.get(0).mediaPath);
        assertTrue(db.isFavorite(1));
        assertFalse(db.isFavorite(2));
    }
}
