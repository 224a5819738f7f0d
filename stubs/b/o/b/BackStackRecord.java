/* Stand-in for androidx.fragment.app.BackStackRecord (b.o.b.BackStackRecord), a fragment
 * transaction on the framework's FragmentManager: b(id, f) = add, g(id, f, tag, op) = add (op 1)
 * or replace (op 2), d(name) = addToBackStack, field f = transition, k() = commit,
 * e() = commitAllowingStateLoss. */
package b.o.b;

import android.app.FragmentTransaction;

import androidx.fragment.app.Fragment;

public class BackStackRecord {

    public int f;
    public final FragmentTransaction transaction;

    public BackStackRecord(androidx.fragment.app.FragmentManager manager) {
        transaction = manager.fm.beginTransaction();
    }

    public void b(int containerId, Fragment fragment) {
        transaction.add(containerId, fragment);
    }

    public void g(int containerId, Fragment fragment, String tag, int op) {
        if (op == 2) {
            transaction.replace(containerId, fragment, tag);
        } else {
            transaction.add(containerId, fragment, tag);
        }
    }

    public void d(String name) {
        transaction.addToBackStack(name);
    }

    public int k() {
        transaction.setTransition(f);
        return transaction.commit();
    }

    public int e() {
        transaction.setTransition(f);
        return transaction.commitAllowingStateLoss();
    }
}
