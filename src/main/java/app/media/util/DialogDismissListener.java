package app.media.util;

import android.app.Dialog;
import android.view.View;

import app.common.DialogUtils;

public class DialogDismissListener implements View.OnClickListener {

    public final Dialog dialog;
    public DialogDismissListener(final Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The same dialog given at construction is handed to DialogUtils.dismissDialog on each click.
        DialogUtils.dismissDialog(dialog);
    }
}
