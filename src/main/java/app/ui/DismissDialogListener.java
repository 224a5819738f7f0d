/*
 * Closes an equalizer dialog on any button press by dismissing it; the button index is ignored and
 * the listener keeps no state, so one instance can serve several buttons.
 */
package app.ui;

import android.content.DialogInterface;

import com.solvera.video.vidplayerhd.Activity.EqualizerActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    /**
     * @param equalizerActivity instance of {@link EqualizerActivity} base context
     */
    public DismissDialogListener(EqualizerActivity equalizerActivity) {
    }

    /**
     * Dismisses the dialog
     *
     * @param dialog   dialog that was clicked
     * @param which    button that was clicked
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
