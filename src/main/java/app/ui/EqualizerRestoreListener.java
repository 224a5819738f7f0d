/*
 * Restores a saved equalizer preset picked from a dialog list backed by a cursor. The clicked
 * index moves the cursor to that row, and its seven band columns plus the virtualizer, bass boost
 * and reverb columns are copied into the activity's fields. applyEqualizerValues then runs on a
 * background thread, and once it returns an EqualizerUpdateTask is started from the main thread.
 */
package app.ui;

import android.content.DialogInterface;
import android.database.Cursor;
import android.os.AsyncTask;

import com.solvera.video.vidplayerhd.Activity.EqualizerActivity;

public class EqualizerRestoreListener implements DialogInterface.OnClickListener {
    public final EqualizerActivity activity;
    public final Cursor cursor;

    public EqualizerRestoreListener(EqualizerActivity activity, Cursor cursor) {
        this.activity = activity;
        this.cursor = cursor;
    }

    @Override
    public void onClick(DialogInterface dialog, final int item) {
        // The dialog item index is used directly as the cursor row, so the list must be built from
        // this cursor in the same order.
        cursor.moveToPosition(item);
        dialog.dismiss();
        activity.eq50Hz = this.cursor.getInt(this.cursor.getColumnIndex("eq_50_hz"));
        activity.eq130Hz = this.cursor.getInt(this.cursor.getColumnIndex("eq_130_hz"));
        activity.eq320Hz = this.cursor.getInt(this.cursor.getColumnIndex("eq_320_hz"));
        activity.eq800Hz = this.cursor.getInt(this.cursor.getColumnIndex("eq_800_hz"));
        activity.eq2000Hz = this.cursor.getInt(this.cursor.getColumnIndex("eq_2000_hz"));
        activity.eq5000Hz = this.cursor.getInt(this.cursor.getColumnIndex("eq_5000_hz"));
        activity.eq12500Hz = this.cursor.getInt(this.cursor.getColumnIndex("eq_12500_hz"));
        // The last three values are read as shorts, while the seven bands above are read as ints.
        activity.virtualizerLevel = this.cursor.getShort(this.cursor.getColumnIndex("eq_virtualizer"));
        activity.bassBoostLevel = this.cursor.getShort(this.cursor.getColumnIndex("eq_bass_boost"));
        activity.reverbPreset = this.cursor.getShort(this.cursor.getColumnIndex("eq_reverb"));
        // onPostExecute runs on the main thread only after doInBackground returns, so the update
        // task starts after every value has been applied.
        new AsyncTask() {
            @Override
            public Object doInBackground(Object... params) {
                activity.applyEqualizerValues();
                return null;
            }

            @Override
            public void onPostExecute(Object result) {
                super.onPostExecute(result);
                activity.new EqualizerUpdateTask().execute(new Boolean[0]);
            }
        }.execute();
        // Every column read happens above this point, before the cursor is closed.
        if (cursor != null)
            cursor.close();
    }
}
