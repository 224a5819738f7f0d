/*
 * Closes the tag editor from a dialog button: the dialog is dismissed first so its window is gone
 * before the activity finishes, whichever button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

import com.solvera.video.vidplayerhd.Activity.Id3TagEditorActivity;

public final class DialogFinishListener implements DialogInterface.OnClickListener {

    public final Id3TagEditorActivity activity;

    public DialogFinishListener(Id3TagEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }

}
