/*
 * Returns the lock screen from the forgot-password form to the PIN view: it swaps the two layouts
 * back, then disables the shared password field and hides the keyboard. It undoes
 * ShowPinInputListener step for step, and both edit the same activity fields.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.solvera.video.vidplayerhd.Activity.SuperPinLockScreenActivity;

public class HidePinInputListener implements View.OnClickListener {
    public final SuperPinLockScreenActivity activity;
    /**
     * @param superPinLockScreenActivity instance of SuperPinLockScreenActivity base context
     */
    public HidePinInputListener(SuperPinLockScreenActivity superPinLockScreenActivity) {
        this.activity = superPinLockScreenActivity;
    }

    /**
     * Handles click event forget password view to hide input for
     * question answer
     * @param v instance of {@link View} view being clicked
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        activity.forgotPassLayout.setVisibility(View.GONE);
        activity.lockLayout.setVisibility(View.VISIBLE);
        activity.forgotPassView.setVisibility(View.VISIBLE);

        InputMethodManager inputManager = activity.inputMethodManager;
        EditText editText = activity.passEdit;
        // All four flags are turned off so a tap on the hidden field cannot regain focus and
        // reopen the keyboard.
        editText.setFocusable(false);
        editText.setEnabled(false);
        editText.setFocusableInTouchMode(false);
        editText.setClickable(false);
        // The window token is read before clearFocus; flag 0 hides the keyboard whether it was
        // shown implicitly or forced.
        inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        editText.clearFocus();
    }
}
