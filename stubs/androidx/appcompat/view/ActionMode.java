/* Stand-in for androidx.appcompat.view.ActionMode (AndroidX AppCompat), handing on to the
 * framework's action mode. */
package androidx.appcompat.view;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

/**
 * Has only these few methods; the AndroidX class also has setTitle(int), subtitle and tag methods.
 */
public class ActionMode {

    public android.view.ActionMode mode;

    public void finish() {
        mode.finish();
    }

    public Menu getMenu() {
        return mode.getMenu();
    }

    public MenuInflater getMenuInflater() {
        return mode.getMenuInflater();
    }

    public void invalidate() {
        mode.invalidate();
    }

    public void setTitle(CharSequence title) {
        mode.setTitle(title);
    }

    public interface Callback {
        boolean onCreateActionMode(ActionMode mode, Menu menu);

        boolean onPrepareActionMode(ActionMode mode, Menu menu);

        boolean onActionItemClicked(ActionMode mode, MenuItem item);

        void onDestroyActionMode(ActionMode mode);
    }
}
