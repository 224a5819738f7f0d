/*
 * On click, switches the PrivateActivity from its forgot-password layout back to its lock layout.
 * It also bounces the back button and makes the password field unusable again.
 */
package app.ui;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.solvera.video.vidplayerhd.Activity.PrivateActivity;
import com.solvera.video.vidplayerhd.R;

public class SearchFieldHideClickListener implements View.OnClickListener {
    public SearchFieldHideClickListener(PrivateActivity activity) {
        this.activity=activity;
    }

    public final PrivateActivity activity;

    public void onClick(View view) {
        this.activity.backButton.startAnimation(AnimationUtils.loadAnimation(this.activity.getApplicationContext(),R.anim.bounce));
        this.activity.forgotPassLayout.setVisibility(View.GONE);
        this.activity.lockLayout.setVisibility(View.VISIBLE);
        this.activity.forgotPasswordText.setVisibility(View.VISIBLE);
        InputMethodManager inputMethodManager=this.activity.inputManager;
        EditText editText=this.activity.passwordInput;
        // All four flags are cleared so the field can take neither touch nor focus while the lock
        // layout shows.
        editText.setFocusable(false);
        editText.setEnabled(false);
        editText.setFocusableInTouchMode(false);
        editText.setClickable(false);
        // The keyboard is hidden through the field's window token before focus is cleared; flag 0
        // passes no hide options.
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(),0);
        editText.clearFocus();
    }
}
