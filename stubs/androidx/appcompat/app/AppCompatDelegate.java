/* Stand-in for androidx.appcompat.app.AppCompatDelegate (AndroidX AppCompat) for a host activity:
 * content goes straight to the activity's window; getSupportActionBar hands on to the framework's
 * action bar; onConfigurationChanged, onDestroy, onPostCreate, onPostResume and onStop have nothing
 * to do here, nor has setCompatVectorFromResourcesEnabled, as the framework here always loads
 * vectors from resources. */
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

    public static void setCompatVectorFromResourcesEnabled(boolean enabled) {
    }

    /**
     * The callback is dropped; AndroidX keeps it so the host hears when action modes start and
     * finish.
     */
    public static AppCompatDelegate create(Activity activity, AppCompatCallback callback) {
        return new AppCompatDelegate(activity);
    }

    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = activity.getActionBar();
        // Makes a new wrapper on every call, so two calls never return the same object; AndroidX
        // keeps returning one action bar.
        return bar == null ? null : new ActionBar(bar);
    }

    public MenuInflater getMenuInflater() {
        // A plain framework MenuInflater, whereas AndroidX gives its own inflater that also reads
        // the app: menu attributes.
        return new MenuInflater(activity);
    }

    public void setContentView(int layoutResId) {
        activity.getWindow().setContentView(layoutResId);
    }

    public void setContentView(View view) {
        activity.getWindow().setContentView(view);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        activity.getWindow().setContentView(view, params);
    }

    public void addContentView(View view, ViewGroup.LayoutParams params) {
        activity.getWindow().addContentView(view, params);
    }

    public void setTitle(CharSequence title) {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setTitle(title);
        }
    }

    public void onConfigurationChanged(Configuration configuration) {
    }

    public void onDestroy() {
    }

    public void onPostCreate(Bundle savedInstanceState) {
    }

    public void onPostResume() {
    }

    public void onStop() {
    }

    /** Starts the framework's action mode and hands its calls to the callback. */
    public ActionMode startSupportActionMode(final ActionMode.Callback callback) {
        final ActionMode mode = new ActionMode();
        mode.mode = activity.startActionMode(new android.view.ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(android.view.ActionMode m, Menu menu) {
                mode.mode = m;
                return callback.onCreateActionMode(mode, menu);
            }

            @Override
            public boolean onPrepareActionMode(android.view.ActionMode m, Menu menu) {
                return callback.onPrepareActionMode(mode, menu);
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
