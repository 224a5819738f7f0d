package app.ui;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.solvera.video.vidplayerhd.Activity.Id3TagEditorActivity;
import com.solvera.video.vidplayerhd.R;

import app.store.model.ApiModels;

public class Id3TagSearchCallback implements j.f_2<ApiModels> {
    public final Id3TagEditorActivity activity;
    public final ProgressDialog dialog;

    public Id3TagSearchCallback(Id3TagEditorActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.dialog = progressDialog;
    }

    @Override
    public void b(j.d_2<ApiModels> call, Throwable t) {
        // On failure, only the cause is logged and the dialog dismissed; the user sees no message.
        Log.d("BOOOOOOOOOM:-", "" + t.getCause());
        dialog.dismiss();
    }

    @Override
    public void a(j.d_2<ApiModels> call, j.u<ApiModels> response) {
        // A toast always shows: no results when response.a() is true, otherwise the failure text.
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(activity, response.a()
                ? R.string.no_results_found
                : R.string.failed_to_get_result, 0).show();
        dialog.dismiss();
    }
}
