/*
 * Holds a static list of photo items and a folder path that is set when the class loads to the
 * external storage root plus "/PhotoGallery".
 */
package app.media.util;

import android.os.Environment;

import java.util.ArrayList;

import app.media.model.CustomMedia;

public class PhotoStorage {

    public static String photoFolderPath = null;

    public static ArrayList<CustomMedia> photoItems = new ArrayList<>();

    static {
        new ArrayList();
        new ArrayList();
        new ArrayList();
        photoFolderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PhotoGallery";
    }
}
