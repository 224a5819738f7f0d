/*
 * Finishes the tag editor once the media scanner reports the edited file as scanned. It dismisses
 * the progress dialog, sets RESULT_OK and closes the activity, while the connect callback does
 * nothing.
 */
package app.ui;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import com.solvera.video.vidplayerhd.Activity.Id3TagEditorActivity;

public class Id3MediaScanListener implements MediaScannerConnection.MediaScannerConnectionClient {
    public final Id3TagEditorActivity activity;

    public Id3MediaScanListener(Id3TagEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaScannerConnected() {

    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.d("BOOOOOOOOOM:-", "SUCCESSFULL TAGGED");
        activity.progressDialog.dismiss();
        // The result is set before finish so that the caller receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
