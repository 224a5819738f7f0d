/* Stand-in for androidx.appcompat.app.AppCompatActivity (AndroidX AppCompat): the toolbar set by
 * setSupportActionBar / m0 becomes the framework action bar; getSupportActionBar / i0 hand on to
 * it; g0 = getDelegate. */
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {

    private AppCompatDelegate delegate;

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public void m0(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        return g0().i();
    }

    public ActionBar i0() {
        return getSupportActionBar();
    }

    public AppCompatDelegate g0() {
        if (delegate == null) {
            delegate = new AppCompatDelegate(this);
        }
        return delegate;
    }
}
