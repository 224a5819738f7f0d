/* Stand-in for androidx.fragment.app.FragmentTransaction (AndroidX Fragment), a fragment
 * transaction on the framework's FragmentManager. */
package androidx.fragment.app;

/**
 * Each call goes straight to a framework android.app.FragmentTransaction begun on the wrapped
 * manager, so back stack, transition and commit rules are the framework's, unlike AndroidX, whose
 * manager runs its own transactions.
 */
public class FragmentTransaction {

    public static final int TRANSIT_FRAGMENT_OPEN = android.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN;

    public final android.app.FragmentTransaction transaction;

    FragmentTransaction(FragmentManager manager) {
        transaction = manager.fm.beginTransaction();
    }

    public FragmentTransaction add(int containerId, Fragment fragment) {
        transaction.add(containerId, fragment);
        return this;
    }

    public FragmentTransaction replace(int containerId, Fragment fragment, String tag) {
        transaction.replace(containerId, fragment, tag);
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        transaction.remove(fragment);
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    public FragmentTransaction setTransition(int transit) {
        transaction.setTransition(transit);
        return this;
    }

    public int commit() {
        return transaction.commit();
    }

    public int commitAllowingStateLoss() {
        return transaction.commitAllowingStateLoss();
    }
}
