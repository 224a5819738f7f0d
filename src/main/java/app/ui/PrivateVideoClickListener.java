/*
 * Asks the user to confirm before making one video private. A non-cancelable confirmation dialog
 * is shown over the bottom sheet. No only closes it, while Yes checks the row at the stored
 * position, starts PrivateTask on the owning activity and then dismisses the bottom sheet as well.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.solvera.video.vidplayerhd.Activity.VideoItemActivity;
import com.solvera.video.vidplayerhd.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class PrivateVideoClickListener implements View.OnClickListener {
    public final VideoItemActivity.VideoAdapter handler;
    public final int position;
    public final BottomSheetDialog dialog;

    public PrivateVideoClickListener(VideoItemActivity.VideoAdapter videoItemHandler, int position, BottomSheetDialog bottomSheetDialog) {
        handler = videoItemHandler;
        this.position = position;
        dialog = bottomSheetDialog;
    }

    @Override
    public void onClick(View view) {
        final Dialog confirmDialog = new Dialog(handler.owner, R.style.ios_sheet_style);
        confirmDialog.setContentView(R.layout.private_video_dialog);
        // Because it is not cancelable, back presses and outside taps do not close it, and only
        // the two buttons do.
        confirmDialog.setCancelable(false);
        confirmDialog.show();
        TextView noButton = confirmDialog.findViewById(R.id.no);
        TextView yesButton = confirmDialog.findViewById(R.id.yes);
        // No leaves the bottom sheet open, so another action can still be chosen from it.
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                // The row is marked checked before PrivateTask starts, and the outer dialog is
                // dismissed only after that.
                handler.setChecked(position, true);
                handler.owner.new PrivateTask(null).execute();
                dialog.dismiss();
            }
        });
    }
}
