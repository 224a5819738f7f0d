/* Stand-in for androidx.appcompat.view.ActionMode (AndroidX AppCompat), handing on to the
 * framework's action mode: c = finish, f = getMenuInflater, i = invalidate, o = setTitle. The
 * Callback is written with d = onCreateActionMode and a = onPrepareActionMode. */
package androidx.appcompat.view;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public class ActionMode {

    public android.view.ActionMode mode;

    public void c() {
        mode.finish();
    }

    public MenuInflater f() {
        return mode.getMenuInflater();
    }

    public void i() {
        mode.invalidate();
    }

    public void o(String title) {
        mode.setTitle(title);
    }

    public interface Callback {
        boolean d(ActionMode mode, Menu menu);

        boolean a(ActionMode mode, Menu menu);

        boolean onActionItemClicked(ActionMode mode, MenuItem item);

        void onDestroyActionMode(ActionMode mode);
    }
}
