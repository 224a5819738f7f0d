/* Stand-in for androidx.fragment.app.FragmentManager (AndroidX Fragment): hands on to the
 * framework's android.app.FragmentManager of the activity or parent fragment. */
package androidx.fragment.app;

public class FragmentManager {

    public final android.app.FragmentManager fm;

    public FragmentManager(android.app.FragmentManager fm) {
        this.fm = fm;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentByTag(String tag) {
        return (Fragment) fm.findFragmentByTag(tag);
    }

    public void popBackStack() {
        fm.popBackStack();
    }
}
