/*
 * When the view is clicked, dismisses the given dialog through DialogUtils.dismissDialog; the
 * VideoFragment argument is not kept.
 */
package app.album.ui;

import android.app.Dialog;
import android.view.View;

import app.common.DialogUtils;

public class DialogCancelListener implements View.OnClickListener
{
    public final Dialog dialog;

    @Override
    public void onClick(View v)
    {
        DialogUtils.dismissDialog(dialog);
    }

    public DialogCancelListener(VideoFragment videoFragment, Dialog dialog)
    {
        this.dialog = dialog;
    }
}
