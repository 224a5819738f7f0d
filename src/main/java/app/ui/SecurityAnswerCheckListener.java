/*
 * Checks the answer typed on the lock screen against the stored security answer and, on an exact
 * match, shows the stored PIN in the hint view. Both stored values are read through
 * DateUtils.getValue with the activity's activity field.
 */
package app.ui;

import android.view.View;

import com.solvera.video.vidplayerhd.Activity.SuperPinLockScreenActivity;

import app.media.util.DateUtils;

public class SecurityAnswerCheckListener implements View.OnClickListener {
    public final SuperPinLockScreenActivity activity;
    /**
     * @param superPinLockScreenActivity instance of SuperPinLockScreenActivity base context
     */
    public SecurityAnswerCheckListener(SuperPinLockScreenActivity superPinLockScreenActivity) {
        this.activity = superPinLockScreenActivity;
    }

    /**
     * Handles click event of security answer check in SuperPinLockScreen Activity
     *
     * @param v instance of {@link View} view being clicked
     */
    @Override
    public void onClick(View v) {
        String pinLock = DateUtils.getValue(activity.activity, "PinLock");
        String answer = DateUtils.getValue(activity.activity, "SecurityAns");
        // String.equals is case sensitive and returns false for a null stored answer, so no hint
        // is shown then.
        if(activity.passEdit.getText().toString().equals(answer)) {
            activity.passHintView.setText("Your password is :- " + pinLock);
        }
        // The field is cleared whether or not the answer matched.
        activity.passEdit.setText("");
    }
}
