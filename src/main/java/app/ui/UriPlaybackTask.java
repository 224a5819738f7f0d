/*
 * Turns an incoming document, content or file URI into a path for the video player, opens
 * ActivityPlayer with it and closes the splash screen. b works out the path by the URI's kind:
 * storage, downloads and media documents, other content URIs through DialogUtils.getDataColumn,
 * and file URIs directly. When no path is found, the URI itself is passed on with read permission.
 * a only shows the storage error toast.
 */
package app.ui;

import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.solvera.video.vidplayerhd.Activity.ActivityPlayer;
import com.solvera.video.vidplayerhd.Activity.SplashActivity;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

import app.common.DialogUtils;

public class UriPlaybackTask implements c.t.a.b_2 {
    public final SplashActivity activity;
    public final Uri uri;

    @Override
    public void a(ArrayList<String> arrayList) {
        Toasty.error(activity, "Storage Permission is Necessary..", 0, true).show();
    }

    @Override
    public void b() {
        Intent intent;
        String path = null;

        // DocumentProvider
        if (DocumentsContract.isDocumentUri(activity, uri)) {

            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // The document id has the form volume:relative path; an id without a colon makes
                // split[1] throw ArrayIndexOutOfBoundsException.
                final String[] split = docId.split(":");
                final String type = split[0];

                if ("primary".equalsIgnoreCase(type)) {
                    // Example: primary:Movies/clip.mp4 becomes the external storage directory plus
                    // /Movies/clip.mp4.
                    path = Environment.getExternalStorageDirectory() + "/" + split[1];
                } else {
                    String sPath;
                    String SECONDARY_STORAGE = "SECONDARY_STORAGE";
                    String EXTERNAL_STORAGE = "EXTERNAL_STORAGE";
                    // Other volumes are rebuilt from an environment variable: EXTERNAL_STORAGE
                    // when the primary storage is removable, SECONDARY_STORAGE otherwise.
                    if (Environment.isExternalStorageRemovable()) {
                        sPath = System.getenv(EXTERNAL_STORAGE);
                    } else {
                        sPath = System.getenv(SECONDARY_STORAGE);
                    }
                    // When that variable is unset the path stays null and the URI itself is played
                    if (sPath != null) {
                        path = sPath + "/" + split[1];
                    }
                }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {

                final String id = DocumentsContract.getDocumentId(uri);
                // Only a numeric id names a public download; any other id leaves the URI to be played
                if (TextUtils.isDigitsOnly(id)) {
                    final Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));

                    path = DialogUtils.getDataColumn(activity, contentUri, null, null);
                }
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                final String type = split[0];

                // Example: video:1234 picks the video table and selects the row whose _id is 1234;
                // a type other than image, video or audio leaves contentUri null.
                Uri contentUri = null;
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                final String selection = "_id=?";
                final String[] selectionArgs = new String[]{
                        split[1]
                };

                path = DialogUtils.getDataColumn(activity, contentUri, selection, selectionArgs);
            }
        }
        // MediaStore (and general)
        else if ("content".equalsIgnoreCase(uri.getScheme())) {

            // This provider's URI carries the path as its last segment; every other content URI is
            // looked up through getDataColumn.
            if ("com.google.android.apps.photos.content".equals(uri.getAuthority()))
                path = uri.getLastPathSegment();
            else
                path = DialogUtils.getDataColumn(activity, uri, null, null);

        }
        // File
        else if ("file".equalsIgnoreCase(uri.getScheme())) {
            path = uri.getPath();
        }

        // Any other scheme, such as http, reaches this point with path still null.
        intent = new Intent(activity, ActivityPlayer.class);
        // A provider without a _data column gives no path: the player is handed the URI itself.
        if (path == null) {
            path = uri.toString();
            // The read grant lets ActivityPlayer open the provider's URI, since this activity only
            // received access to it.
            intent.setData(uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra("video_path", path);
        // is_uri is true in every case, even when a plain file path was found, and FROM is always
        // OTHER_APP.
        intent.putExtra("is_uri", true);
        intent.putExtra("FROM", "OTHER_APP");

        activity.startActivity(intent);
        // Finishing the splash keeps back from the player from returning to it.
        activity.finish();
    }

    /**
     * @param splashActivity instance of {@link SplashActivity} base context
     * @param uri uri instance of {@link Uri} uri to be played
     */
    public UriPlaybackTask(SplashActivity splashActivity, Uri uri) {

        // The URI is stored as given; b reads it only when it runs.
        this.activity = splashActivity;
        this.uri = uri;
    }
}
