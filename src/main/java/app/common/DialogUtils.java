package app.common;

import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

/**
 * Static helpers shared by every area: dialogs, toasts, content queries and file copies.
 */
public class DialogUtils {

    /**
     * Dismisses the dialog if it is showing. A window that is already gone is ignored.
     */
    public static void dismissDialog(Dialog dialog) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The "_data" column (the file path) of the first row the query returns, or null.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * The questions offered when a PIN is set; the stored question is picked from this list by the
     * spinner's index.
     */
    public static List<String> getSecurityQuestions() {
        return Arrays.asList(
                "What is your favourite colour?",
                "What was the name of your first pet?",
                "In which city were you born?",
                "What is your mother's maiden name?",
                "What was the name of your first school?");
    }

    public static void copyFile(File source, File target) throws IOException {
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
    }

    /**
     * Writes the temporary copy back over the original, then deletes the copy.
     */
    public static void moveFile(File temp, File original) throws IOException {
        copyFile(temp, original);
        temp.delete();
    }

    public static void removeFromDiskCache(String uri, DiskCache diskCache) {
        DiskCacheUtils.removeFromCache(uri, diskCache);
    }

    public static boolean deleteFile(File file) {
        return file.delete();
    }

    /**
     * The content URI of the audio row with this id, as a string.
     */
    public static String toUriString(String id) {
        return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Long.parseLong(id)).toString();
    }
}
