package app.media.util;

import android.app.Dialog;
import android.view.View;

import c.o.a.f_2;

public class DialogDismissListener implements View.OnClickListener {

    public final Dialog dialog;
    public DialogDismissListener(final Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The same dialog given at construction is handed to f_2.f on each click.
        f_2.f(dialog);
    }
}
