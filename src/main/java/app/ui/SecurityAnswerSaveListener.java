/*
 * Saves the chosen security question and typed answer while setting up the PIN lock, then opens
 * PrivateActivity. An empty answer only shows a toast and keeps this screen open.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.solvera.video.vidplayerhd.Activity.PrivateActivity;
import com.solvera.video.vidplayerhd.Activity.SetLockSuperPinActivity;

import app.media.util.DateUtils;
import app.common.DialogUtils;

public class SecurityAnswerSaveListener implements View.OnClickListener {
    public final SetLockSuperPinActivity activity;
    /**
     * @param setLockSuperPinActivity instance of SetLockSuperPinActivity base context
     */
    public SecurityAnswerSaveListener(SetLockSuperPinActivity setLockSuperPinActivity) {
        this.activity = setLockSuperPinActivity;
    }

    /**
     * Handles click event of security answer save in set lock super pin Activity
     *
     * @param v instance of {@link View} view being clicked
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        // Only an exactly empty answer is refused; a string of spaces passes and is saved as
        // typed.
        if(activity.answerEdit.getText().toString().equals("")) {
            Toast.makeText(activity.activity, "Please write your answer", Toast.LENGTH_SHORT).show();
        } else {
            DateUtils.setValue(activity.activity, "OneTime", "1");
            // The question text is looked up in DialogUtils.getSecurityQuestions by the spinner's
            // selected index, so the spinner must list the questions in that same order.
            DateUtils.setValue(activity.activity, "SecurityQue", DialogUtils.getSecurityQuestions().get(activity.spinner.getSelectedIndex()));
            DateUtils.setValue(activity.activity, "SecurityAns", activity.answerEdit.getText().toString());
            activity.startActivity(new Intent(activity.activity, PrivateActivity.class));
            // finish removes this setup screen from the back stack, so back from PrivateActivity
            // does not return to it.
            activity.finish();
        }
    }
}
