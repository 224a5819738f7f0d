/*
 * Serves as the media scanner's completion callback for the player screen; the constructor keeps
 * no reference and onScanCompleted takes no action on the reported path and URI.
 */
package app.ui;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.solvera.video.vidplayerhd.Activity.ActivityPlayer;

public class PlayerScanListener implements MediaScannerConnection.OnScanCompletedListener {
    /**
     * @param player instance of {@link ActivityPlayer} base context
     */

    public PlayerScanListener(ActivityPlayer player) {

    }

    /**
     * Called when a media scan is finished; nothing is done here
     *
     * @param path String path of the scanned file
     * @param uri  Uri of the scanned file
     */
    @Override
    public void onScanCompleted(String path, Uri uri) {

    }
}
