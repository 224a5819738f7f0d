/* Stand-in for androidx.fragment.app.BackStackRecord under its other name b.o.b.a_2: h(f) = remove. */
package b.o.b;

import androidx.fragment.app.Fragment;

public class a_2 extends BackStackRecord {

    public a_2(androidx.fragment.app.FragmentManager manager) {
        super(manager);
    }

    public void h(Fragment fragment) {
        transaction.remove(fragment);
    }
}
