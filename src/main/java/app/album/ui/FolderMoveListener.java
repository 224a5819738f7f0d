/*
 * Handles a tap on a folder in a picker list. It closes the picker, records the chosen destination
 * folder on the owning video fragment, then shows a sheet offering Move, Copy or Cancel. Choosing
 * Move or Copy starts the fragment's matching task and then closes the sheet.
 */
package app.album.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.solvera.video.vidplayerhd.R;

import app.common.DialogUtils;
import app.media.util.GalleryStore;

import java.io.File;

public class FolderMoveListener implements AdapterView.OnItemClickListener {
    public final VideoFragment parent;
    public final Dialog dialog;
    public FolderMoveListener(VideoFragment fragment, Dialog dialog){
        this.parent = fragment;
        this.dialog = dialog;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        DialogUtils.dismissDialog(dialog);

        // The tapped position indexes GalleryStore.videoSummaries, and the folder is the parent of
        // that entry's genre path, so a genre of /x/y/z.mp4 gives /x/y. It is stored before the
        // sheet appears, so either task starts after it is set.
        parent.destinationFolder = new File(GalleryStore.videoSummaries.get(i).genre).getParent();

        final Dialog myDialogCopy = new Dialog(parent.getActivity(), R.style.ios_sheet_style);
        myDialogCopy.setContentView(R.layout.superdialog_momentpopup);
        // Not cancelable, so back presses and outside taps leave it open and only its three
        // buttons close it.
        myDialogCopy.setCancelable(false);

        myDialogCopy.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        myDialogCopy.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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

    }
}
