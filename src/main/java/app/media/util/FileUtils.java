/*
 * Static helpers over the device's media and the app's shared lists: file copies, moves, renames
 * and deletes, media store queries that fill the GalleryStore and PhotoStorage lists, folder
 * summaries and their sorting, and size formatting. The loaders share one query method that keeps
 * only rows whose file still exists and sorts them newest first. Folder summaries are built from
 * GalleryStore.recentItems, so loadVideos must run before loadAlbums, which then orders them
 * through refreshCache by the saved sort key. The vault paths go through MediaDatabase, opened and
 * closed around each use.
 */
package app.media.util;

import android.content.ContentValues;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import app.media.model.AlbumInfo;
import app.media.model.CustomMedia;
import app.media.model.PrivateMedia;

import com.solvera.video.vidplayerhd.Utils.ApplicationClass;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Static media and file helpers of the video, vault and status screens.
 */
public class FileUtils {

    /**
     * Copies source to target; false when the copy fails.
     */
    public static boolean copyFile(String source, String target) {
        // FileNotFoundException is an IOException, so a missing source or an unwritable target
        // also yields false.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            // Both streams are closed before this value is returned; a failure while closing is
            // caught below and gives false instead.
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Deletes the MediaStore row (mediaId) and then the file; false when the file could not be
     * deleted.
     */
    public static boolean deleteMedia(Context context, CustomMedia media) {
        // The media store row is removed first and unconditionally, so a false result can leave
        // the file on disk with no row for it.
        context.getContentResolver().delete(ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), media.mediaId), null, null);
        return new File(media.mediaPath).delete();
    }

    /**
     * Renames the file within its folder and has the media scanner follow. Returns the new path,
     * or null when a file there already has the name or the rename fails.
     */
    public static String renameMedia(Context context, CustomMedia media, String newName) {
        File source = new File(media.mediaPath);
        File target = new File(source.getParent(), newName);
        // renameTo can replace an existing file on Unix file systems, so the exists check comes
        // first to keep an existing file from being overwritten.
        if (target.exists() || !source.renameTo(target)) {
            return null;
        }
        // Both paths are scanned so the media store drops the old entry and indexes the new one.
        MediaScannerConnection.scanFile(context, new String[]{source.getAbsolutePath(), target.getAbsolutePath()}, null, null);
        return target.getAbsolutePath();
    }

    /**
     * Offers the files to other apps through the share sheet.
     */
    public static void shareFiles(Context context, ArrayList<Uri> uris) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        // The wildcard type lets any receiving app accept the set whatever the files' kinds.
        intent.setType("*/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        // Receivers get read access to the content URIs passed in EXTRA_STREAM.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "Share"));
    }

    /**
     * Reads the favourites again into PhotoStorage.photoItems, after their rows changed.
     */
    public static void reloadMedia(Context context) {
        MediaDatabase database = new MediaDatabase(context);
        ArrayList<CustomMedia> favorites = database.getFavorites();
        database.close();
        // A null from the database becomes an empty list, so photoItems is never set to null here.
        PhotoStorage.photoItems = favorites != null ? favorites : new ArrayList<CustomMedia>();
    }

    /**
     * The media of one kind that the media store lists and that are on the device, newest
     * first. Each item's takenTime is its folder path, which keys its folder.
     */
    private static ArrayList<CustomMedia> query(Context context, Uri uri, int type) {
        ArrayList<CustomMedia> items = new ArrayList<>();
        // try-with-resources closes the cursor; a null cursor is allowed there and simply yields
        // no items.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_id", "_data", "bucket_id"}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                File file = new File(cursor.getString(1));
                // Rows whose file no longer exists are dropped. The file's lastModified time, the
                // bucket id, the parent folder path, the folder name and the full path go into the
                // item; type is passed through unchanged.
                if (file.exists()) {
                    items.add(new CustomMedia(cursor.getInt(0), type, file.lastModified(), cursor.getString(2),
                            file.getParent(), file.getParentFile().getName(), file.getPath()));
                }
            }
        }
        // b before a gives descending order: times 300, 100, 200 sort to 300, 200, 100.
        Collections.sort(items, (a, b) -> Long.compare(b.takenMillis, a.takenMillis));
        return items;
    }

    /**
     * The timeline: every video, newest first.
     */
    public static void loadImages(Context context) {
        // Cleared first, so repeated calls replace the timeline; the load methods below append
        // without clearing.
        GalleryStore.allItems.clear();
        GalleryStore.allItems.addAll(query(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 3));
    }

    /**
     * Every video, into recentItems, which the folder lists are made from.
     */
    public static void loadVideos(Context context) {
        // Appends; a caller that reloads must clear recentItems first or each video appears twice.
        GalleryStore.recentItems.addAll(query(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 3));
    }

    /**
     * Every video, into videoItems.
     */
    public static void loadVideoItems(Context context) {
        GalleryStore.videoItems.addAll(query(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 3));
    }

    /**
     * Every audio file, into favoriteItems.
     */
    public static void loadAudio(Context context) {
        GalleryStore.favoriteItems.addAll(query(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 2));
    }

    /**
     * The vault's items, into playlists.
     */
    public static void loadPlaylists() {
        MediaDatabase database = new MediaDatabase(ApplicationClass.getInstance());
        ArrayList<PrivateMedia> hidden = database.getHiddenItems();
        database.close();
        GalleryStore.playlists = hidden != null ? hidden : new ArrayList<PrivateMedia>();
    }

    /**
     * One summary per folder of recentItems: title and artist are the folder path, genre one of
     * its videos, songCount how many it holds; in the saved folder order.
     */
    public static void loadAlbums(Context context) {
        LinkedHashMap<String, AlbumInfo> folders = new LinkedHashMap<>();
        for (CustomMedia media : GalleryStore.recentItems) {
            // Items are grouped by takenTime, which query fills with the folder path; the
            // LinkedHashMap keeps folders in first-seen order until refreshCache sorts them.
            AlbumInfo folder = folders.get(media.takenTime);
            if (folder == null) {
                folders.put(media.takenTime, new AlbumInfo(media.takenTime, media.takenTime, media.mediaPath, 1, 0));
            } else {
                // Counting starts at 1 with the first video: a folder holding three videos and
                // another holding one end with 3 and 1.
                folder.songCount++;
            }
        }
        // Appends to videoSummaries, then sorts the whole list, including any summaries already
        // there.
        GalleryStore.videoSummaries.addAll(folders.values());
        refreshCache(context);
    }

    /**
     * Puts the folders in the order saved under "videoAlbumSort".
     */
    public static void refreshCache(Context context) {
        // With no saved order the folders sort as "Size_DESC"; MediaSortComparator interprets the
        // key.
        String order = context.getSharedPreferences("Sort", Context.MODE_PRIVATE).getString("videoAlbumSort", "Size_DESC");
        Collections.sort(GalleryStore.videoSummaries, new MediaSortComparator(order));
    }

    /**
     * The folder new folders are made in.
     */
    public static File getAppFolder() {
        File folder = new File(GalleryStore.galleryPath);
        // mkdirs creates any missing parents and does nothing when the folder exists; its result
        // is not checked.
        folder.mkdirs();
        return folder;
    }

    /**
     * Drops from the shared media lists every item whose file is gone, and puts the open
     * folder's videos in the order saved under "videoItemSort".
     */
    public static void refreshMedia(Context context) {
        for (ArrayList<CustomMedia> list : Arrays.asList(GalleryStore.folderItems, GalleryStore.allItems,
                GalleryStore.imageItems, GalleryStore.videoItems, GalleryStore.favoriteItems,
                GalleryStore.recentItems, GalleryStore.hiddenItems)) {
            // Removal goes through the iterator so the list can shrink while being walked without
            // a ConcurrentModificationException.
            Iterator<CustomMedia> it = list.iterator();
            while (it.hasNext()) {
                if (!new File(it.next().mediaPath).exists()) {
                    it.remove();
                }
            }
        }
        String order = context.getSharedPreferences("Sort", Context.MODE_PRIVATE).getString("videoItemSort", "");
        // The prefix picks the key: "Name" compares file names ignoring case, "Date" the
        // takenMillis values, "Size" file lengths read from disk on each comparison. Any other
        // value, including the empty default, picks none.
        Comparator<CustomMedia> comparator = order.startsWith("Name")
                ? (a, b) -> new File(a.mediaPath).getName().compareToIgnoreCase(new File(b.mediaPath).getName())
                : order.startsWith("Date") ? (a, b) -> Long.compare(a.takenMillis, b.takenMillis)
                : order.startsWith("Size") ? (a, b) -> Long.compare(new File(a.mediaPath).length(), new File(b.mediaPath).length())
                : null;
        // With no matching prefix the list keeps its current order.
        if (comparator != null) {
            // Each comparator is ascending; a key ending in "DESC", such as "Size_DESC", reverses
            // it.
            Collections.sort(GalleryStore.hiddenItems, order.endsWith("DESC") ? comparator.reversed() : comparator);
        }
    }

    /**
     * Has the media scanner index the file, so galleries and MediaStore see the change.
     */
    public static void scanFile(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }

    /**
     * Moves source to target, by a rename when both are on one volume, else by a copy.
     */
    public static boolean moveFile(String source, String target) {
        File from = new File(source);
        // renameTo is tried first; it fails across volumes, and then the copy-and-delete path
        // runs.
        if (from.renameTo(new File(target))) {
            return true;
        }
        // The source is deleted only after a full copy; if that delete fails the method returns
        // false with both files present.
        return copyFile(source, target) && from.delete();
    }

    /**
     * Deletes the hidden copy of a vault item; its original path is left alone.
     */
    public static boolean deleteFile(PrivateMedia media) {
        return new File(media.newPath).delete();
    }

    /**
     * Gives a vault item the name it will have when it is made public again, in its original
     * folder. Returns that path, or null when a file there already has the name.
     */
    public static String renameMedia(Context context, PrivateMedia media, String newName) {
        // The new name goes into the folder of the original path, not the hidden copy's folder;
        // only the database row changes here, no file is moved.
        File target = new File(new File(media.path).getParent(), newName);
        if (target.exists()) {
            return null;
        }
        MediaDatabase database = new MediaDatabase(context);
        ContentValues values = new ContentValues();
        values.put("_data", target.getPath());
        // Sets the "_data" column of the row in the "hide" table whose _id is the item's mediaId.
        database.getWritableDatabase().update("hide", values, "_id = ?", new String[]{String.valueOf(media.mediaId)});
        database.close();
        return target.getPath();
    }

    /**
     * A size for people: 512 B, 1.5 KB, 12.25 MB, 1.02 GB.
     */
    public static String formatSize(long bytes) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double size = bytes;
        int unit = 0;
        // Divides by 1024 until below 1024 or at TB, so 1536 becomes 1.5 with unit KB, and a size
        // beyond 1024 TB stays in TB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // "#.##" keeps at most two decimals and drops trailing zeros: 12845056 bytes gives 12.25
        // MB, 1024 gives 1 KB.
        return new DecimalFormat("#.##").format(size) + " " + units[unit];
    }
}
