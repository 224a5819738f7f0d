/* Stand-in for androidx.fragment.app.Fragment (AndroidX Fragment), run by the framework's
 * android.app.Fragment lifecycle, whose callbacks the fragments override directly. Calls under
 * obfuscated names: i() = getChildFragmentManager()
 * (the framework's child manager in the FragmentManager stand-in; android.app.Fragment already
 * has that name with its own return type). */
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {

    private FragmentManager childManager;

    public final FragmentActivity requireActivity() {
        FragmentActivity activity = (FragmentActivity) getActivity();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    public FragmentManager i() {
        if (childManager == null) {
            childManager = new FragmentManager(getChildFragmentManager());
        }
        return childManager;
    }
}
