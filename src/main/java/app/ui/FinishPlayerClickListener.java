/*
 * Dialog button handler that ends the player screen: it finishes the player activity, then
 * dismisses the player's stored error dialog.
 */
package app.ui;

import android.content.DialogInterface;

import com.solvera.video.vidplayerhd.Activity.ActivityPlayer;

public class FinishPlayerClickListener implements DialogInterface.OnClickListener {
    public final ActivityPlayer player;

    public FinishPlayerClickListener(ActivityPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.player.finish();
        this.player.errorDialog.dismiss();
    }
}
