/*
 * Forwards a click on the set-lock screen's back view to onBackPressed, so it leaves the screen
 * the same way the system back key does; nothing typed is saved by this click.
 */
package app.ui;

import android.view.View;

import com.solvera.video.vidplayerhd.Activity.SetLockSuperPinActivity;

public class SetLockBackListener implements View.OnClickListener {
    public final SetLockSuperPinActivity activity;
    /**
     * @param setLockSuperPinActivity instance of SetLockSuperPinActivity base context
     */
    public SetLockBackListener(SetLockSuperPinActivity setLockSuperPinActivity) {
        this.activity = setLockSuperPinActivity;
    }

    /**
     * Goes back from the set lock super pin Activity
     *
     * @param v instance of {@link View} view being clicked
     */
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
