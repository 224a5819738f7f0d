/*
 * Closes the password change screen when the bound view is clicked, by handing the click to the
 * activity's onBackPressed so that leaving works exactly as the system back key does.
 */
package app.ui;

import android.view.View;

import com.solvera.video.vidplayerhd.Activity.ChangePassActivity;

public class ChangePassBackListener implements View.OnClickListener {
    public final ChangePassActivity activity;
    /**
     * @param changePassActivity instance of {@link ChangePassActivity} base context
     */
    public ChangePassBackListener(ChangePassActivity changePassActivity) {
        this.activity = changePassActivity;
    }

    /**
     * Goes back from the change pass Activity
     *
     * @param v instance of {@link View} view being clicked
     */
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
