/*
 * Shared, stateless dialog button handler that closes whichever dialog it is attached to.
 */
package app.album.ui;

import android.content.DialogInterface;

import com.solvera.video.vidplayerhd.Fragment.SettingsAppearanceFragment;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    /**
     * A single instance can serve every dialog because the handler keeps no fields.
     */
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int selection = SettingsAppearanceFragment.lastSelection;
        dialog.dismiss();
    }
}
