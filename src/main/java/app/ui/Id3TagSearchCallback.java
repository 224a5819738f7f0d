/*
 * Handles the result of a Retrofit tag lookup for the tag editor. A successful response with at
 * least one result fills the editor's text inputs from the first result, and otherwise a toast
 * reports either no results or a failed request. The progress dialog passed in is dismissed on
 * every path, including a network failure.
 */
package app.ui;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.solvera.video.vidplayerhd.Activity.Id3TagEditorActivity;
import com.solvera.video.vidplayerhd.R;

import app.store.model.ApiModels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Id3TagSearchCallback implements Callback<ApiModels> {
    public final Id3TagEditorActivity activity;
    public final ProgressDialog dialog;

    public Id3TagSearchCallback(Id3TagEditorActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.dialog = progressDialog;
    }

    @Override
    public void onFailure(Call<ApiModels> call, Throwable t) {
        // A network failure only logs the cause and closes the dialog, with no toast.
        Log.d("BOOOOOOOOOM:-", "" + t.getCause());
        dialog.dismiss();
    }

    @Override
    public void onResponse(Call<ApiModels> call, Response<ApiModels> response) {
        // The best match fills the fields. Otherwise a toast tells: no results when the response
        // is successful, else the failure text.
        if (response.isSuccessful() && response.body().resultCount > 0) {
            ApiModels.CategoryResult track = response.body().results.get(0);
            activity.titleInput.setText(track.trackName);
            activity.artistInput.setText(track.artistName);
            activity.albumInput.setText(track.collectionName);
            activity.genreInput.setText(track.primaryGenreName);
            // The year is the first four characters of releaseDate, for example "1999-04-12…"
            // gives "1999". A string shorter than four characters makes substring throw.
            activity.yearInput.setText(track.releaseDate.substring(0, 4));
            // The numeric fields are turned into their decimal text for the inputs.
            activity.trackInput.setText(String.valueOf(track.trackNumber));
            activity.discNumberInput.setText(String.valueOf(track.discNumber));
            activity.discTotalInput.setText(String.valueOf(track.discCount));
        } else {
            Toast.makeText(activity, response.isSuccessful()
                    ? R.string.no_results_found
                    : R.string.failed_to_get_result, Toast.LENGTH_SHORT).show();
        }
        dialog.dismiss();
    }
}
