/*
 * Sends a click on the tag editor's back view through onBackPressed, so it exits the same way as
 * the system back key.
 */
package app.ui;

import android.view.View;

import com.solvera.video.vidplayerhd.Activity.Id3TagEditorActivity;

public final class Id3TagBackListener implements View.OnClickListener {

    public final Id3TagEditorActivity activity;

    public Id3TagBackListener(Id3TagEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }

}
