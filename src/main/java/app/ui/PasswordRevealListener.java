/*
 * Reveals the stored PIN in the private screen when the typed text exactly matches the stored
 * security answer; otherwise it shows a short toast.
 */
package app.ui;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import app.media.util.DateUtils;
import com.solvera.video.vidplayerhd.Activity.PrivateActivity;
import com.solvera.video.vidplayerhd.R;

public class PasswordRevealListener implements View.OnClickListener {
    public final PrivateActivity activity;

    public PasswordRevealListener(PrivateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The bounce animation plays on every tap, before the answer is checked.
        this.activity. doneLayout.startAnimation(AnimationUtils.loadAnimation(this.activity.getApplicationContext(), R.anim.bounce));
        String pinLock = DateUtils.getValue(this.activity, "PinLock");

        // The comparison is exact and case-sensitive, and the answer field is cleared on both
        // outcomes, so each attempt starts empty.
        if (this.activity.passwordInput.getText().toString().equals(DateUtils.getValue(this.activity, "SecurityAns"))) {
            this.activity. passwordText.setText("Your password is :- " + pinLock);
            this.activity.passwordInput.setText("");
        } else {
            this.activity.passwordInput.setText("");
            Toast.makeText(this.activity, "Enter ", Toast.LENGTH_SHORT).show();
        }
    }
}
