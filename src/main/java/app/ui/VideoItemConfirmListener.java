package app.ui;

import android.view.View;

import com.solvera.video.vidplayerhd.Activity.VideoItemActivity;

import c.l.b.c.h.c_2;

public class VideoItemConfirmListener implements View.OnClickListener {
    public final VideoItemActivity.VideoItemHandler parent;
    public final c_2 dialog;

    public VideoItemConfirmListener(VideoItemActivity.VideoItemHandler videoItemHandler, c_2 bottomSheetDialog) {
        parent = videoItemHandler;
        dialog = bottomSheetDialog;
    }

    @Override
    public void onClick(View view) {
        // copyMode is set before the dialog is shown, so it is already true when the dialog opens.
        parent.owner.copyMode = true;
        parent.owner.showCopyMoveDialog();
        dialog.dismiss();
    }
}
