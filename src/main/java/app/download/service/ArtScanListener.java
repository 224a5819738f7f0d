package app.download.service;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * Listener for {@link android.media.MediaScannerConnection} that logs when a media file
 * has been scanned after an attempt to tag it.
 *
 */

public class ArtScanListener implements MediaScannerConnection.MediaScannerConnectionClient {
    /**
     * The service argument is not kept.
     */
    public ArtScanListener(AlbumArtService albumArtService) {
    }

    public void onMediaScannerConnected() {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // Only logs. path and uri are ignored.
        Log.d("BOOOOOOOOOM:-", "SUCCESSFULL TAGGED");
    }
}
