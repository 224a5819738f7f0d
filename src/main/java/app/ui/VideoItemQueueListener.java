/*
 * Queues one video from the row's bottom sheet. The row at the stored position is checked on the
 * adapter, then QueueVideosTask is started on the owning activity, and then the sheet is
 * dismissed.
 */
package app.ui;

import android.view.View;

import com.solvera.video.vidplayerhd.Activity.VideoItemActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class VideoItemQueueListener implements View.OnClickListener {
    public final VideoItemActivity.VideoAdapter handler;
    public final int position;
    public final BottomSheetDialog dialog;

    public VideoItemQueueListener(VideoItemActivity.VideoAdapter videoItemHandler, int position, BottomSheetDialog bottomSheetDialog) {
        this.handler = videoItemHandler;
        this.position = position;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public void onClick(View view) {
        handler.setChecked(position, true);
        handler.owner.new QueueVideosTask(null).execute();
        dialog.dismiss();
    }
}
