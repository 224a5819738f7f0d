/* Stand-in for androidx.fragment.app.FragmentManager under its obfuscated name b.o.b.FragmentManager. */
package b.o.b;

public class FragmentManager extends androidx.fragment.app.FragmentManager {

    public FragmentManager(android.app.FragmentManager fm) {
        super(fm);
    }
}
