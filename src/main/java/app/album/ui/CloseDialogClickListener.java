/*
 * A dialog button listener shared as one static instance. Any button click reads
 * PlaylistFragment.DEFAULT_VALUE and then dismisses the dialog.
 */
package app.album.ui;

import android.content.DialogInterface;

public final class CloseDialogClickListener implements DialogInterface.OnClickListener
{
    public static final CloseDialogClickListener instance = new CloseDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int item)
    {
        int PlaylistFragmentDEFAULT_VALUEExpr = PlaylistFragment.DEFAULT_VALUE;
        dialog.dismiss();
    }
}
