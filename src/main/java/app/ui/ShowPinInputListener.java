/*
 * Opens the forgot-password form on the lock screen: it swaps the PIN layout for the answer
 * layout, re-enables the shared password field and raises the keyboard on it. HidePinInputListener
 * reverses each step.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.solvera.video.vidplayerhd.Activity.SuperPinLockScreenActivity;

public class ShowPinInputListener implements View.OnClickListener {
    public final SuperPinLockScreenActivity activity;
    /**
     * @param superPinLockScreenActivity instance of SuperPinLockScreenActivity base context
     */
    public ShowPinInputListener(SuperPinLockScreenActivity superPinLockScreenActivity) {
        this.activity = superPinLockScreenActivity;
    }

    /**
     * Handles click event forget password view to show input for
     * question answer
     * @param v instance of {@link View} view being clicked
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        activity.forgotPassLayout.setVisibility(View.VISIBLE);
        activity.lockLayout.setVisibility(View.GONE);
        activity.forgotPassView.setVisibility(View.GONE);

        InputMethodManager inputManager = activity.inputMethodManager;
        EditText editText = activity.passEdit;
        // All four flags are restored because HidePinInputListener turns them off; without them
        // the field could not take focus or input.
        editText.setFocusable(true);
        editText.setEnabled(true);
        editText.setFocusableInTouchMode(true);
        editText.setClickable(true);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, as HidePinInputListener
        // does; requestFocus then sends typing to the field.
        inputManager.toggleSoftInputFromWindow(editText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        editText.requestFocus();
    }
}
