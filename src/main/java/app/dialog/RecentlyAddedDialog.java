/*
 * Lets the user pick how many weeks count as recently added and stores the choice under
 * RECENTLY_ADDED_WEEKS. onCreateDialog reads the stored value, defaulting to 1, to place the
 * slider and build the message; the slide listener keeps the weeks field in step with the slider,
 * OK writes weeks back, and Cancel discards it.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.media.util.AppPreferences;

import com.github.channguyen.rsv.RangeSliderView;
import com.solvera.video.vidplayerhd.R;
import com.solvera.video.vidplayerhd.Utils.ApplicationClass;

public class RecentlyAddedDialog extends DialogFragment {

    public RangeSliderView slider;
    /**
     * Pending choice: starts as the stored value and changes only through the slide listener, so
     * pressing OK without sliding writes the same number again.
     */
    public int weeks;
    public AlertDialog dialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_recentlyadded, null);
        slider = v.findViewById(R.id.rsv_small);

        ApplicationClass app = (ApplicationClass)getActivity().getApplicationContext();

        builder.setTitle(R.string.recently_added_desc);

        weeks = AppPreferences.getInstance().preferences.getInt("RECENTLY_ADDED_WEEKS", 1);
        //set the slider to appropriate position
        if(AppPreferences.getInstance().preferences.getInt("RECENTLY_ADDED_WEEKS", 1) != 0)
            slider.setInitialIndex(AppPreferences.getInstance().preferences.getInt("RECENTLY_ADDED_WEEKS", 1) - 1);
        else
            slider.setInitialIndex(AppPreferences.getInstance().preferences.getInt("RECENTLY_ADDED_WEEKS", 1));

        //set the message text
        String message;
        // The message shows the value stored when the dialog opens and is not updated while
        // sliding: 1 gives "1 Week" and 3 gives "3 Weeks".
        if(AppPreferences.getInstance().preferences.getInt("RECENTLY_ADDED_WEEKS", 1) == 1)
            message = AppPreferences.getInstance().preferences.getInt("RECENTLY_ADDED_WEEKS", 1) + " Week";
        else
            message = AppPreferences.getInstance().preferences.getInt("RECENTLY_ADDED_WEEKS", 1) + " Weeks";

        builder.setMessage(message);

        // Listen for changes in the value of the slider
        slider.setOnSlideListener(slideListener);

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                //Set the new value for the number of weeks
                AppPreferences preferences = AppPreferences.getInstance();
                int weeksValue = weeks;
                // beginEdit is called before editor is used, and commit afterwards stores the new
                // value.
                preferences.beginEdit();
                preferences.editor.putInt("RECENTLY_ADDED_WEEKS", weeksValue);
                preferences.commit();

                //close the dialog box
                dismiss();
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
            }
        });

        builder.setView(v);
        dialog = builder.create();

        return dialog;
    }


    // Slider index 0 is one week
    public final RangeSliderView.OnSlideListener slideListener = new RangeSliderView.OnSlideListener() {
        @Override
        public void onSlide(int index) {
            weeks = index + 1;
        }
    };
}
