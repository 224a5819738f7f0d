/*
 * Cancels a scheduled action when the dialog button is clicked. The activity's pending runnable is
 * removed from its handler and the scheduled value is reset to 0.
 */
package app.ui;

import android.content.DialogInterface;

import com.solvera.video.vidplayerhd.Activity.NowPlayingActivity;

public final class NowPlayingStopListener implements DialogInterface.OnClickListener {
    public final NowPlayingActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // removeCallbacks does nothing if the runnable is not pending.
        activity.handler.removeCallbacks(activity.scheduledRunnable);
        activity.scheduledValue = 0;
    }

    public NowPlayingStopListener(NowPlayingActivity nowPlayingActivity) {
        activity = nowPlayingActivity;
    }
}
