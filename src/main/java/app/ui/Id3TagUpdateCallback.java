/*
 * Observes the tag update stream for the editor. Emitted values and completion are ignored, and an
 * error logs its message under the activity's tag, dismisses the progress dialog and shows a toast
 * that the changes could not be saved.
 */
package app.ui;

import android.util.Log;
import android.widget.Toast;

import com.solvera.video.vidplayerhd.Activity.Id3TagEditorActivity;

import io.reactivex.observers.DisposableObserver;

public class Id3TagUpdateCallback extends DisposableObserver<Object> {
    public final Id3TagEditorActivity activity;

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        Log.d(activity.tag, "ERROR " + e.getMessage());
        // Only the error path dismisses the dialog in this class, since onComplete does nothing.
        activity.progressDialog.dismiss();
        Toast.makeText(activity, "Sorry, Could not update changes.", Toast.LENGTH_SHORT).show();
    }

    public Id3TagUpdateCallback(Id3TagEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object value) {
    }
}
