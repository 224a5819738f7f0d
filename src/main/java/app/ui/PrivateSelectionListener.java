/*
 * Drives the multi-select action mode of the private media grid. Creating the mode allocates the
 * adapter's two selection records: one boolean per item and a sparse map of checked positions.
 * Each check change updates both records and redraws the grid, and ending the mode clears them.
 * Menu actions either delete or un-hide the checked items after a confirmation dialog, or toggle
 * between selecting all and none, with the activity's locked flag tracking which way the next
 * toggle goes.
 */
package app.ui;

import android.app.Dialog;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import app.common.DialogUtils;
import app.util.StringHelper;
import com.solvera.video.vidplayerhd.Activity.PrivateActivity;
import com.solvera.video.vidplayerhd.R;

public class PrivateSelectionListener implements AbsListView.MultiChoiceModeListener {
    public final PrivateActivity.LoadTask outer;

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // The mode is kept on the activity while it is open and set back to null in
        // onDestroyActionMode.
        this.outer.activity. actionMode = mode;
        // locked starts true, so the first select-all press selects everything.
        this.outer.activity.locked = true;
        // The boolean array is sized to the media list at this moment, and positions reported
        // later index into it.
        this.outer.activity.adapter.checked = new boolean[this.outer.activity.adapter.activity.mediaList.size()];
        this.outer.activity.adapter.checkedStates = new SparseBooleanArray();
        mode.getMenuInflater().inflate(R.menu.menu_private, menu);
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Both selection records are reset and the adapter is redrawn, so no item keeps its
        // checked look after the mode closes.
        for (int i = 0; i < this.outer.activity. adapter.checked.length; i++) {
            this.outer.activity. adapter.checked[i] = false;

        }
        this.outer.activity. adapter.checkedStates.clear();
        this.outer.activity. adapter.notifyDataSetChanged();
        this.outer.activity.actionMode = null;
    }

    @Override
    public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_delete:
                // The warning text shows the grid's checked count at the moment the delete dialog
                // opens; only the confirm button starts deletion.
                final Dialog dialog = new Dialog(this.outer.activity, R.style.ios_sheet_style);
                dialog.setContentView(R.layout.superdialog_delete);
                final TextView deleteCancel = dialog.findViewById(R.id.tvCopyCancel);
                final TextView deleteConfirm = dialog.findViewById(R.id.txtDialogConfirm);
                ((TextView) dialog.findViewById(R.id.txtWarning)).setText(StringHelper
                        .newBuilder("Are you sure to delete ")
                        .append(this.outer.activity.gridView.getCheckedItemCount())
                        .append(" files?").toString());
                deleteCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.dismissDialog(dialog);
                    }
                });
                deleteConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.dismissDialog(dialog);
                        PrivateSelectionListener.this.outer.activity.new DeleteTask(null).execute();
                    }
                });
                dialog.show();
                break;
            case R.id.menu_select:
                // Toggle trace: when locked is true, the press selects all, switches the icon to
                // cancel and sets locked false. When locked is false, the press clears all,
                // switches the icon to checked, sets locked true and sets the title to 0 Selected.
                if (!this.outer.activity. locked) {
                    item.setIcon(R.drawable.menu_checked);
                    this.outer.activity. locked = true;
                    int i = 0;
                    while (i < this.outer.activity. adapter.checked.length) {
                        this.outer.activity. adapter.checked[i] = false;
                        this.outer.activity. gridView.setItemChecked(i, false);
                        i++;
                    }
                    mode.setTitle("0 Selected");
                    break;
                }
                item.setIcon(R.drawable.menu_cancel);
                this.outer.activity. locked = false;
                int i = 0;
                while (i < this.outer.activity. adapter.checked.length) {
                    this.outer.activity. adapter.checked[i] = true;
                    this.outer.activity. gridView.setItemChecked(i, true);
                    i++;
                }
                // The title is read back from the grid after every position has been checked, so
                // it reflects the grid's own count.
                mode.setTitle(this.outer.activity.gridView.getCheckedItemCount() + " Selected");
                break;
            case R.id.menu_public:
                final Dialog dialog1 = new Dialog(this.outer.activity, R.style.ios_sheet_style);
                dialog1.setContentView(R.layout.unprivate_video_dialog);
                // The un-hide dialog cannot be dismissed by back or outside taps; only its two
                // buttons close it, and yes then runs RemoveTask.
                dialog1.setCancelable(false);
                dialog1.show();
                final TextView no = dialog1.findViewById(R.id.no);
                final TextView yes = dialog1.findViewById(R.id.yes);

                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();
                    }
                });
                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();
                        PrivateSelectionListener.this.outer.activity.new RemoveTask(null).execute();
                    }
                });
                break;
            default:
                // Unhandled menu ids return false, telling the framework this callback did not
                // consume the click.
                return false;
        }
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false tells the framework the menu was not changed, so nothing is rebuilt
        // here.
        return false;
    }

    @Override
    public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
        // The title uses the grid's checked count, which already includes this change.
        mode.setTitle(this.outer.activity.gridView.getCheckedItemCount() + " Selected");
        this.outer.activity. adapter.checked[position] = checked;
        // The sparse map holds only checked positions, so an unchecked one is deleted rather than
        // stored as false.
        if (checked) {
            this.outer.activity. adapter.checkedStates.put(position, checked);
        } else {
            this.outer.activity. adapter.checkedStates.delete(position);
        }
        this.outer.activity. adapter.notifyDataSetChanged();
    }

    public PrivateSelectionListener(PrivateActivity.LoadTask outer) {
        this.outer = outer;
    }
}
