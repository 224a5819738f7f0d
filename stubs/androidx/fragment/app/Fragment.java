/* Stand-in for androidx.fragment.app.Fragment (AndroidX Fragment), run by the framework's
 * android.app.Fragment lifecycle, whose callbacks the fragments override directly. Calls under
 * obfuscated names: g() = getActivity(), j() = getContext(), i() = getChildFragmentManager(),
 * x = getString, v0 = setArguments, D0 / E0 = startActivity / startActivityForResult,
 * w0 = setHasOptionsMenu. Field h is the arguments. */
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Fragment extends android.app.Fragment {

    public Bundle h;
    private FragmentManager childManager;

    public FragmentActivity g() {
        return (FragmentActivity) getActivity();
    }

    public Context j() {
        return getContext();
    }

    public FragmentManager i() {
        if (childManager == null) {
            childManager = new FragmentManager(getChildFragmentManager());
        }
        return childManager;
    }

    public String x(int resId) {
        return getString(resId);
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        h = args;
    }

    public void v0(Bundle args) {
        setArguments(args);
    }

    public void D0(Intent intent) {
        startActivity(intent);
    }

    public void E0(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    public void w0(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }
}
