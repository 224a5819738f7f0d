package app.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.media.util.FontCache;

import com.solvera.video.vidplayerhd.Activity.Id3TagEditorActivity;
import com.solvera.video.vidplayerhd.R;

/**
 * Explains why folder access is needed and, on Yes, opens the system document-tree picker.
 * ValidFragment is suppressed because these constructors take arguments; the activity or fragment
 * they receive is kept only in fields.
 */
@SuppressLint("ValidFragment")
public class PermissionDialog extends DialogFragment {

    public Activity activity;
    public Fragment fragment;

    /**
     * Each constructor with an argument sets exactly one of activity and fragment, and the other
     * stays null. The system re-creates the dialog (after a rotation or a restored process)
     * through the one without, which leaves both null.
     */
    public PermissionDialog() {
    }

    public PermissionDialog(Activity activity) {
        this.activity = activity;
    }

    @SuppressLint("ValidFragment")
    public PermissionDialog(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View v = getActivity().getLayoutInflater().inflate(R.layout.ask_for_permission_dailog, null);

        //change the text style
        TextView line_1 = v.findViewById(R.id.text_line_number_1);
        TextView line_2 = v.findViewById(R.id.text_line_number_2);
        TextView line_3 = v.findViewById(R.id.text_line_number_3);
        TextView line_4 = v.findViewById(R.id.text_line_number_4);
        TextView line_5 = v.findViewById(R.id.text_line_number_5);
        TextView line_6 =v.findViewById(R.id.text_line_number_6);
        TextView line_7 = v.findViewById(R.id.text_line_number_7);
        line_1.setTypeface(FontCache.getTypeface(getActivity().getApplicationContext(), "font_default"));
        line_2.setTypeface(FontCache.getTypeface(getActivity().getApplicationContext(), "font_default"));
        line_3.setTypeface(FontCache.getTypeface(getActivity().getApplicationContext(), "font_default"));
        line_4.setTypeface(FontCache.getTypeface(getActivity().getApplicationContext(), "font_default"));
        line_5.setTypeface(FontCache.getTypeface(getActivity().getApplicationContext(), "font_default"));
        line_6.setTypeface(FontCache.getTypeface(getActivity().getApplicationContext(), "font_default"));
        line_7.setTypeface(FontCache.getTypeface(getActivity().getApplicationContext(), "font_default"));

        builder.setView(v);
        builder.setTitle(R.string.grant_permission);

        // Set Yes and No buttons
        builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Declining inside Id3TagEditorActivity also finishes that activity. In any other
                // host only the dialog closes.
                dialog.dismiss();
                if(getActivity() instanceof Id3TagEditorActivity)
                    getActivity().finish();
            }
        });

        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Present the OPEN_DOCUMENT_TREE picker intent
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                // The fragment path is used whenever fragment is set; otherwise the activity, or
                // the one showing a re-created dialog. Both paths pass request code 29, which the
                // code receiving the result must match.
                if(fragment == null)
                    (activity != null ? activity : getActivity()).startActivityForResult(intent, 29);
                else
                    fragment.startActivityForResult(intent, 29);
                dialog.dismiss();
            }
        });

        return builder.create();
    }

}
