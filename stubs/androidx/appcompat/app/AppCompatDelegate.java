/* Stand-in for androidx.appcompat.app.AppCompatDelegate (AndroidX AppCompat) for a host activity:
 * content goes straight to the activity's window; i() = getSupportActionBar (the framework's),
 * h() = getMenuInflater, v / w / x = setContentView, c = addContentView, A = setTitle,
 * B = startSupportActionMode; l, n, o, p, s are lifecycle hooks with nothing to do here. */
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.ActionMode;

public class AppCompatDelegate {

    public final Activity activity;

    public AppCompatDelegate(Context context) {
        this.activity = (Activity) context;
    }

    public ActionBar i() {
        android.app.ActionBar bar = activity.getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }

    public MenuInflater h() {
        return new MenuInflater(activity);
    }

    public void v(int layoutResId) {
        activity.getWindow().setContentView(layoutResId);
    }

    public void w(View view) {
        activity.getWindow().setContentView(view);
    }

    public void x(View view, ViewGroup.LayoutParams params) {
        activity.getWindow().setContentView(view, params);
    }

    public void c(View view, ViewGroup.LayoutParams params) {
        activity.getWindow().addContentView(view, params);
    }

    public void A(CharSequence title) {
        ActionBar bar = i();
        if (bar != null) {
            bar.setTitle(title);
        }
    }

    public void l(Configuration configuration) {
    }

    public void n() {
    }

    public void o(Bundle savedInstanceState) {
    }

    public void p() {
    }

    public void s() {
    }

    /** Starts the framework's action mode and hands its calls to the callback. */
    public ActionMode B(final ActionMode.Callback callback) {
        final ActionMode mode = new ActionMode();
        mode.mode = activity.startActionMode(new android.view.ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(android.view.ActionMode m, Menu menu) {
                mode.mode = m;
                return callback.d(mode, menu);
            }

            @Override
            public boolean onPrepareActionMode(android.view.ActionMode m, Menu menu) {
                return callback.a(mode, menu);
            }

            @Override
            public boolean onActionItemClicked(android.view.ActionMode m, MenuItem item) {
                return callback.onActionItemClicked(mode, item);
            }

            @Override
            public void onDestroyActionMode(android.view.ActionMode m) {
                callback.onDestroyActionMode(mode);
            }
        });
        return mode.mode == null ? null : mode;
    }
}
