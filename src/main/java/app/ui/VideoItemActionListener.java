package app.ui;

import android.view.View;

import com.solvera.video.vidplayerhd.Activity.VideoItemActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class VideoItemActionListener implements View.OnClickListener {
    public final VideoItemActivity.VideoAdapter handler;
    public final int position;
    public final BottomSheetDialog dialog;

    public VideoItemActionListener(VideoItemActivity.VideoAdapter videoItemHandler, int position, BottomSheetDialog dialog) {
        this.handler = videoItemHandler;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Marks the row at position as checked before DeleteTask starts; the dialog is
        // dismissed after the task is started.
        handler.setChecked(position, true);
        handler.owner.new DeleteTask(null).execute();
        dialog.dismiss();
    }
}
