/*
 * Looks up track details online for the title typed in the tag editor. A non-cancelable progress
 * dialog is shown first. When the network is reachable, an asynchronous song search is queued and
 * the dialog is handed, with the activity, to the callback. Otherwise the dialog is closed here
 * and a network error toast appears.
 */
package app.ui;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import app.net.CacheInterceptor;
import app.net.LastFmService;
import app.net.NetworkClient;
import com.solvera.video.vidplayerhd.Activity.Id3TagEditorActivity;
import com.solvera.video.vidplayerhd.R;

public final class FetchTrackInfoListener implements View.OnClickListener {
    public final Id3TagEditorActivity activity;

    @Override
    public final void onClick(View view) {
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(activity.getString(R.string.fetching_best_matched_result_for_this_track));
        progressDialog.show();

        if (CacheInterceptor.isNetworkAvailable()) {
            // The itunes.search.url system property can override the base address. The title text
            // is read when the click happens.
            NetworkClient.getClient()
                    .create(LastFmService.class)
                    .search(System.getProperty("itunes.search.url", "http://itunes.apple.com/search?")
                            , activity.titleInput.getText().toString()
                            , "song")
                    .enqueue(new Id3TagSearchCallback(activity, progressDialog));
            return;
        }

        progressDialog.dismiss();
        Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
    }

    public FetchTrackInfoListener(Id3TagEditorActivity activity) {
        this.activity = activity;
    }
}
