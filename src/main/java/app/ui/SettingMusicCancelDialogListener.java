/*
 * Dismisses the dialog whichever button is pressed. It holds no state, so one shared instance
 * serves every dialog that uses it.
 */
package app.ui;

import android.content.DialogInterface;

public final class SettingMusicCancelDialogListener implements DialogInterface.OnClickListener {

    @Override public final void onClick(DialogInterface dialog,int which) {
        dialog.dismiss();
    }

    final public static SettingMusicCancelDialogListener instance=new SettingMusicCancelDialogListener();
}
