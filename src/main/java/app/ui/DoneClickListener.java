/*
 * Saves the security question and answer from ChangeQuestionActivity's fields via
 * DateUtils.setValue under SecurityQue and SecurityAns, then finishes that activity.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.solvera.video.vidplayerhd.Activity.ChangeQuestionActivity;

import app.common.DialogUtils;
import app.media.util.DateUtils;

/**
 * Saves the question picked in the spinner and its new answer; an empty answer is refused.
 */
public class DoneClickListener implements View.OnClickListener {

    public final ChangeQuestionActivity activity;

    public DoneClickListener(ChangeQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String answer = activity.answerEdit.getText().toString();
        // Only a zero-length answer is refused, and the screen stays open for another try.
        if (answer.equals("")) {
            Toast.makeText(activity.activity, "Please write your answer", Toast.LENGTH_SHORT).show();
            return;
        }
        // The spinner index picks from getSecurityQuestions, so both must list the questions in
        // the same order.
        DateUtils.setValue(activity.activity, "SecurityQue", DialogUtils.getSecurityQuestions().get(activity.questionSpinner.getSelectedIndex()));
        DateUtils.setValue(activity.activity, "SecurityAns", answer);
        Toast.makeText(activity.activity, "Security question changed", Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
