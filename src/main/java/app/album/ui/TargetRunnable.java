package app.album.ui;

import app.common.DialogUtils;

/**
 * Dismisses the dialog held by a delete task, through DialogUtils.
 */
public class TargetRunnable implements Runnable {
    public final MomentsFragment.DeleteTask target;

    public TargetRunnable(MomentsFragment.DeleteTask target) {
        this.target = target;
    }

    @Override
    public void run() {
        DialogUtils.dismissDialog(target.dialog);
    }
}
