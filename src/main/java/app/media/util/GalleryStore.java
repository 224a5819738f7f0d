/*
 * Holds shared static state for the gallery screens: a storage path, intent extra key names, and
 * lists of media items and album or folder summaries. Every list starts empty and is a single
 * instance shared by all code that reads or replaces these fields. galleryPath is assigned in the
 * static block when the class is first loaded.
 */
package app.media.util;

import android.os.Environment;

import java.util.ArrayList;

import app.media.model.AlbumInfo;
import app.media.model.CustomMedia;
import app.media.model.PrivateMedia;
import app.media.model.Section;

public class GalleryStore {

    // === PATH ===
    public static String galleryPath = null;

    // === KEYS ===
    public static String albumNameKey = "INT_albumName";
    /**
     * Each key string starts with "INT_", the same pattern as albumNameKey.
     */
    public static String bucketIdKey = "INT_bucketId";
    public static String mediaIdKey = "INT_mediaID";
    public static String positionKey = "INT_position";

    // === MEDIA LISTS ===
    public static ArrayList<CustomMedia> folderItems = new ArrayList<>();
    /**
     * These lists are static, so changes made by one screen are seen by every other.
     */
    public static ArrayList<CustomMedia> videoItems = new ArrayList<>();
    public static ArrayList<CustomMedia> audioItems = new ArrayList<>();
    public static ArrayList<PrivateMedia> playlists = new ArrayList<>();
    public static ArrayList<CustomMedia> imageItems = new ArrayList<>();
    public static ArrayList<CustomMedia> favoriteItems = new ArrayList<>();
    public static ArrayList<CustomMedia> recentItems = new ArrayList<>();
    public static ArrayList<CustomMedia> hiddenItems = new ArrayList<>();
    public static ArrayList<CustomMedia> allItems = new ArrayList<>();
    /**
     * The image viewer's lists for "album" and "recent"; nothing opens the viewer with those
     * types yet.
     */
    public static ArrayList<CustomMedia> albumImages = new ArrayList<>();
    public static ArrayList<CustomMedia> recentImages = new ArrayList<>();

    // === ALBUM SUMMARIES ===
    public static ArrayList<AlbumInfo> videoSummaries = new ArrayList<>();
    /**
     * Album summaries use AlbumInfo, while the folder and album lists below use Section.
     */
    public static ArrayList<AlbumInfo> audioSummaries = new ArrayList<>();
    public static ArrayList<Section> folderSummaries = new ArrayList<>();
    public static ArrayList<Section> albumSummaries = new ArrayList<>();

    // === COVER IMAGE ===
    public static String coverImageUrl =
            "http://www.flat-e.com/flate5/wp-content/uploads/cover-960x857.jpg";

    static {
        // Runs after the field initializers, so it replaces the null set at the declaration with
        // the external storage root plus "/Gallery".
        galleryPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Gallery";
    }
}
