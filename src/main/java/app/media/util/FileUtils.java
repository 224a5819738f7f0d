package app.media.util;

import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;

import app.media.model.PrivateMedia;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

/**
 * Static media and file helpers of the video, vault and status screens.
 */
public class FileUtils {

    /**
     * Copies source to target; false when the copy fails.
     */
    public static boolean copyFile(String source, String target) {
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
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
        if (from.renameTo(new File(target))) {
            return true;
        }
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
        File target = new File(new File(media.path).getParent(), newName);
        if (target.exists()) {
            return null;
        }
        MediaDatabase database = new MediaDatabase(context);
        ContentValues values = new ContentValues();
        values.put("_data", target.getPath());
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
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return new DecimalFormat("#.##").format(size) + " " + units[unit];
    }
}
