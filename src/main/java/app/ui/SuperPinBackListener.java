/*
 * Passes a click on the lock screen's back view to onBackPressed, so it leaves the screen as the
 * system back key does, without checking or clearing the PIN field.
 */
package app.ui;

import android.view.View;

import com.solvera.video.vidplayerhd.Activity.SuperPinLockScreenActivity;

public class SuperPinBackListener implements View.OnClickListener {
    public final SuperPinLockScreenActivity activity;
    /**
     * @param superPinLockScreenActivity instance of SuperPinLockScreenActivity base context
     */
    public SuperPinBackListener(SuperPinLockScreenActivity superPinLockScreenActivity) {
        this.activity = superPinLockScreenActivity;
    }

    /**
     * Goes back from the SuperPinLockScreen Activity
     *
     * @param v instance of {@link View} view being clicked
     */
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
