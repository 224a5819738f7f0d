/*
 * Opens a dialog for naming a new album, then shows the same Move, Copy or Cancel sheet as the
 * folder picker. The caller's dialog is closed first. Confirming a non-empty name creates the
 * folder under the app folder if needed, stores its absolute path as the fragment's destination,
 * and replaces the naming dialog with the sheet.
 */
package app.album.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.solvera.video.vidplayerhd.R;

import app.common.DialogUtils;
import app.media.util.FileUtils;

import java.io.File;

public class NewAlbumClickListener implements View.OnClickListener {

    public final VideoFragment parent;
    public final Dialog dialog;

    public NewAlbumClickListener(VideoFragment fragment, Dialog dialog){
        this.parent = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        DialogUtils.dismissDialog(dialog);
        final Dialog myDialogNewAlbum = new Dialog(parent.getActivity(), R.style.ios_sheet_style);
        myDialogNewAlbum.setContentView(R.layout.superdialog_create_new);
        // The confirm handler below captures this field and reads the typed name only when Confirm
        // is tapped.
        final EditText text = (EditText) myDialogNewAlbum.findViewById(R.id.txtNewAlbum);

        View tvCopyCancel = myDialogNewAlbum.findViewById(R.id.tvCopyCancel);
        tvCopyCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.dismissDialog(myDialogNewAlbum);
            }
        });

        View txtDialogConfirm = myDialogNewAlbum.findViewById(R.id.txtDialogConfirm);
        txtDialogConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String album = text.getText().toString();
                // Only the empty string is rejected; the name is not trimmed, so a name made of
                // spaces passes this check.
                if (!album.isEmpty()) {
                    File newAlbum = new File(FileUtils.getAppFolder(), album);
                    // An existing folder with that name is reused, so entering the same name twice
                    // leads to the same destination.
                    if (!newAlbum.exists()) {
                        newAlbum.mkdir();
                    }


                    // Typing Trips gives the app folder's path joined with Trips, and that path
                    // becomes the target of the Move or Copy task.
                    parent.destinationFolder = newAlbum.getAbsolutePath();

                    DialogUtils.dismissDialog(myDialogNewAlbum);

                    final Dialog myDialogCopy = new Dialog(parent.getActivity(), R.style.ios_sheet_style);
                    myDialogCopy.setContentView(R.layout.superdialog_momentpopup);
                    // Only its buttons close this sheet, and both task buttons start their task
                    // before dismissing it.
                    myDialogCopy.setCancelable(false);
                    myDialogCopy.show();

                    View cardCancel = myDialogCopy.findViewById(R.id.cardCancel);
                    cardCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            myDialogCopy.dismiss();
                        }
                    });

                    View tvMove = myDialogCopy.findViewById(R.id.tvMove);
                    tvMove.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            parent.new MoveTask().execute();
                            myDialogCopy.dismiss();
                        }
                    });

                    View tvCopy = myDialogCopy.findViewById(R.id.tvCopy);
                    tvCopy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            parent.new CopyTask().execute();
                            myDialogCopy.dismiss();
                        }
                    });

                } else {
                    // With empty input the naming dialog stays open and shows an error on the
                    // field, so the user can type a name again.
                    text.requestFocus();
                    text.setError("Album name can not be empty!");
                }

            }
        });

        myDialogNewAlbum.show();

    }
}
