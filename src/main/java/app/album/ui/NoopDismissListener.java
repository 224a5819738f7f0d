/*
 * A dialog button listener shared as one static instance. Whichever button is pressed, it reads
 * ArrangeTabsDialogFragment.DEFAULT_VALUE and dismisses the dialog.
 */
package app.album.ui;

import android.content.DialogInterface;

public final class NoopDismissListener implements DialogInterface.OnClickListener
{
    public static final NoopDismissListener instance = new NoopDismissListener();

    @Override
    public final void onClick(DialogInterface dialog1, int it)
    {
        int ArrangeTabsDialogFragmentDEFAULT_VALUEExpr = ArrangeTabsDialogFragment.DEFAULT_VALUE;
        dialog1.dismiss();
    }
}
