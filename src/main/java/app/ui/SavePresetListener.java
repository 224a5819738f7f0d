/*
 * Saves the equalizer's current settings as a new named preset when the dialog's button is
 * pressed. It reads the name from the dialog's text field and the seven band levels, virtualizer,
 * bass boost and reverb from the activity, inserts them as one row in EqualizerPresetsTable, shows
 * a confirmation toast and dismisses the dialog.
 */
package app.ui;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.solvera.video.vidplayerhd.Activity.EqualizerActivity;
import com.solvera.video.vidplayerhd.R;

import app.theme.data.MusicDatabase;

public class SavePresetListener implements DialogInterface.OnClickListener {
    public final EqualizerActivity activity;
    public final EditText editText;

    public SavePresetListener(EqualizerActivity equalizerActivity, EditText editText) {
        this.activity = equalizerActivity;
        this.editText = editText;
    }

    /**
     * Saves the current equalizer settings as a preset under the entered name
     *
     * @param dialog   dialog that was clicked
     * @param which    button that was clicked
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The name is taken exactly as typed, with no trimming and no empty check.
        String name = editText.getText().toString();

        MusicDatabase database = activity.databaseProvider.getHelper();
        ContentValues values = new ContentValues();
        values.put("preset_name", name);
        values.put("eq_50_hz", Integer.valueOf(activity.eq50Hz));
        values.put("eq_130_hz", Integer.valueOf(activity.eq130Hz));
        values.put("eq_320_hz", Integer.valueOf(activity.eq320Hz));
        values.put("eq_800_hz", Integer.valueOf(activity.eq800Hz));
        values.put("eq_2000_hz", Integer.valueOf(activity.eq2000Hz));
        values.put("eq_5000_hz", Integer.valueOf(activity.eq5000Hz));
        values.put("eq_12500_hz", Integer.valueOf(activity.eq12500Hz));
        // Virtualizer and bass boost store the seek bars' progress values, cast to short.
        values.put("eq_virtualizer", Short.valueOf((short) activity.virtualizerSeekBar.getProgress()));
        values.put("eq_bass_boost", Short.valueOf((short) activity.bassBoostSeekBar.getProgress()));
        // Reverb stores the spinner's selected position, an index into its list rather than a
        // level; with nothing selected this is -1.
        values.put("eq_reverb", Short.valueOf((short) activity.reverbSpinner.getSelectedItemPosition()));
        database.getWritableDatabase().insert("EqualizerPresetsTable", null, values);

        // The toast is shown through activity.context only after insert has returned.
        Toast.makeText(activity.context, R.string.preset_saved, Toast.LENGTH_SHORT).show();

        dialog.dismiss();
    }
}
