/*
 * Asks for confirmation and then empties the recently played table in the app's database.
 * onCreateDialog builds an alert where Cancel only closes it, while OK deletes the rows through
 * the helper, shows a short toast and closes.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.solvera.video.vidplayerhd.R;
import com.solvera.video.vidplayerhd.Utils.ApplicationClass;

public class ClearRecentlyPlayedDialog extends DialogFragment {

    public ApplicationClass app;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The application context is cast to ApplicationClass to reach getHelper, and this happens
        // while the dialog is built, so app is set before either button can run.
        app = (ApplicationClass)getActivity().getApplicationContext();

        builder.setTitle(R.string.clear_recently_played);
        builder.setMessage(R.string.clear_recently_played_long);

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A null where clause and null arguments make delete remove every row.
                app.getHelper().getWritableDatabase().delete("RecentlyPlayedTable", null, null);
                Toast.makeText(getActivity(), R.string.recently_played_cleared, Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });

        return builder.create();
    }

}
