/* Stand-in for androidx.fragment.app.Fragment (AndroidX Fragment), run by the framework's
 * android.app.Fragment lifecycle. The code overrides and calls it under both its real and its
 * obfuscated member names, so each framework callback also calls the obfuscated one:
 * P = onCreateView, L = onCreate, I = onAttach, F(int, int, Intent) = onActivityResult,
 * T = onDestroy, g0 = onResume, j0 = onStart, k0 = onStop, b0 = onPause, d0 = onPrepareOptionsMenu,
 * Z = onOptionsItemSelected, C0 = setUserVisibleHint. Calls: g() = getActivity(),
 * j() = getContext(), i() = getChildFragmentManager(), x = getString, v0 = setArguments,
 * D0 / E0 = startActivity / startActivityForResult, w0 = setHasOptionsMenu. Field F is the
 * "super was called" flag the inlined super calls set, field h the arguments. */
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends android.app.Fragment {

    public boolean F;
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        I(context);
    }

    public void I(Context context) {
        F = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L(savedInstanceState);
    }

    public void L(Bundle savedInstanceState) {
        F = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return P(inflater, container, savedInstanceState);
    }

    public View P(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
        j0();
    }

    public void j0() {
        F = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        g0();
    }

    public void g0() {
        F = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        b0();
    }

    public void b0() {
        F = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        k0();
    }

    public void k0() {
        F = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        T();
    }

    public void T() {
        F = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        F(requestCode, resultCode, data);
    }

    public void F(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        d0(menu);
    }

    public void d0(Menu menu) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return Z(item);
    }

    public boolean Z(MenuItem item) {
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        C0(isVisibleToUser);
    }

    public void C0(boolean isVisibleToUser) {
    }
}
