/*
 * Builds a confirmation that lists each selected song's file name under a warning line, and on Yes
 * passes the whole list to a background DeleteSongsTask with mediaHelper as its callback.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.media.model.Song;
import tasks.DeleteSongsTask;
import app.ui.swipe.Refreshable;

import com.solvera.video.vidplayerhd.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Asks before permanently deleting the songs in selectedFiles. Both fields must be set before onCreateDialog
 * runs, because selectedFiles is read without a null check.
 */
public class DeleteFilesDialog extends DialogFragment {
    public ArrayList<Song> selectedFiles;
    public Refreshable mediaHelper;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.delete);

        StringBuilder fileNames = new StringBuilder();

        // Each name is shown without its directory, one per line with a trailing period; a path
        // ending in /a.mp3 adds the line "a.mp3.".
        fileNames.append(getString(R.string.these_files_will_be_deleted_permanently) + "\n \n");
        for (int i = 0; i < selectedFiles.size(); i++){
            File file = new File(selectedFiles.get(i).path);
            fileNames.append(file.getName() + ".\n");
        }

        builder.setMessage(fileNames);

        builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
            }
        });

        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
                DeleteSongsTask deleteSongsTask = new DeleteSongsTask(getActivity());
                // mediaHelper is handed to the task as is, before execute starts it.
                deleteSongsTask.callback = mediaHelper;
                // The list is wrapped in a one-element array because execute takes a varargs array
                // of the task's parameter type.
                deleteSongsTask.execute(new ArrayList[]{selectedFiles});
            }
        });

        return builder.create();
    }
}
