/*
 * Reverses the hide listener on click. The forgot-password layout is shown, the lock layout and
 * forgot-password text are hidden, and the password field is enabled with the keyboard opened.
 */
package app.ui;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.solvera.video.vidplayerhd.Activity.PrivateActivity;

public class SearchFieldShowClickListener implements View.OnClickListener {
    public SearchFieldShowClickListener(PrivateActivity activity) {
        this.activity=activity;
    }

    public final PrivateActivity activity;

    public void onClick(View view) {
        this.activity.forgotPassLayout.setVisibility(View.VISIBLE);
        this.activity.lockLayout.setVisibility(View.GONE);
        this.activity.forgotPasswordText.setVisibility(View.GONE);
        InputMethodManager inputMethodManager=this.activity.inputManager;
        EditText editText=this.activity.passwordInput;
        editText.setFocusable(true);
        editText.setEnabled(true);
        editText.setFocusableInTouchMode(true);
        editText.setClickable(true);
        // The keyboard is toggled with SHOW_FORCED on the field's application window token, then
        // the field requests focus so typed input goes to it.
        inputMethodManager.toggleSoftInputFromWindow(editText.getApplicationWindowToken(),InputMethodManager.SHOW_FORCED,0);
        editText.requestFocus();
    }
}
