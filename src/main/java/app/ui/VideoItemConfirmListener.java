package app.ui;

import android.view.View;

import com.solvera.video.vidplayerhd.Activity.VideoItemActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class VideoItemConfirmListener implements View.OnClickListener {
    public final VideoItemActivity.VideoAdapter parent;
    public final int position;
    public final BottomSheetDialog dialog;

    public VideoItemConfirmListener(VideoItemActivity.VideoAdapter videoItemHandler, int position, BottomSheetDialog bottomSheetDialog) {
        parent = videoItemHandler;
        this.position = position;
        dialog = bottomSheetDialog;
    }

    @Override
    public void onClick(View view) {
        // The row is checked and copyMode set before the dialog is shown, so the copy made from the
        // dialog takes this row.
        parent.setChecked(position, true);
        parent.owner.copyMode = true;
        parent.owner.showCopyMoveDialog();
        dialog.dismiss();
    }
}
