/*
 * Runnable that dismisses the dialog held by the given delete task through DialogUtils whenever it
 * runs.
 */
package app.album.ui;

import app.common.DialogUtils;

public class TargetRunnable implements Runnable {
    public final VideoFragment.DeleteTask target;

    public TargetRunnable(VideoFragment.DeleteTask target) {
        this.target = target;
    }

    @Override
    public void run() {
        DialogUtils.dismissDialog(target.dialog);
    }
}
