/*
 * A PreferenceActivity whose headers come from R.xml.pref_settings, made to work with AppCompat
 * through an AppCompatDelegate. Content-view, menu-inflater, title and lifecycle calls are
 * forwarded to the single delegate, in each case after the framework's own handling. After
 * creation, a toolbar and an extra view are inserted above the preference list. Intent extras for
 * notification launches make onCreate show a dialog offering to stop a service. They also make the
 * back action bring MainActivity to the front.
 */
package com.solvera.video.vidplayerhd.Activity;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import app.ui.StopMusicServiceListener;
import app.ui.StopVideoServiceListener;
import app.ui.SettingMusicBackClickListener;
import app.ui.SettingMusicCloseDialogListener;
import app.ui.SettingMusicCancelDialogListener;

import com.solvera.video.vidplayerhd.R;

import java.util.ArrayList;
import java.util.List;

public class SettingMusicActivity extends PreferenceActivity {
    public static final int DEFAULT_MODE = 0;
    public AppCompatDelegate delegate;
    public Toolbar toolbar;


    /**
     * The delegate is created lazily on first use and then reused, so every forwarded call reaches
     * the same instance. No callback is passed.
     */
    public final AppCompatDelegate getDelegate() {
        if (delegate == null) {
            delegate = AppCompatDelegate.create(this, null);
        }
        return delegate;
    }

    public void setActionBarTitle(String s) {
        // The title is only set when the delegate has a support action bar. Otherwise the call
        // does nothing.
        if (getDelegate().getSupportActionBar() != null) {
            getDelegate().getSupportActionBar().setTitle(s);
            Log.d("BOOOOOOOOOM:-", s);
        }
    }


    public void addContentView(View view, ViewGroup.LayoutParams layoutParams) {
        getDelegate().addContentView(view, layoutParams);
    }

    public MenuInflater getMenuInflater() {
        return getDelegate().getMenuInflater();
    }
    @Override
    public boolean isValidFragment(String fragmentName) {
        // Only fragment names that appear as a header's fragment in pref_settings are accepted. A
        // null name, or any name not listed there, returns false. The headers are reloaded from
        // the XML on every call.
        if (fragmentName == null) {
            return false;
        }
        List<Header> headers = new ArrayList<>();
        loadHeadersFromResource(R.xml.pref_settings, headers);
        for (Header header : headers) {
            if (fragmentName.equals(header.fragment)) {
                return true;
            }
        }
        return false;
    }



    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
    }

    public void onBackPressed() {
        // The default back handling runs first. After that, a launch from the notification also
        // brings MainActivity forward and finishes this screen.
        super.onBackPressed();
        if (getIntent() != null && getIntent().getBooleanExtra("LAUNCHED_FROM_NOTIFICATION", false)) {
            Intent mainIntent = new Intent(this, MainActivity.class);
            // With REORDER_TO_FRONT, an existing MainActivity instance is moved to the top of the
            // task instead of a new one being stacked on it.
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(mainIntent);
            finish();
        }
    }


    public void onBuildHeaders(List<Header> list) {
        loadHeadersFromResource(R.xml.pref_settings, list);
    }

    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        getDelegate().onConfigurationChanged(configuration);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // The two extras are checked in order, so if both are true only the artist-art dialog is
        // shown.
        if (getIntent() != null && getIntent().getBooleanExtra("LAUNCHED_FROM_NOTIFICATION", false)) {
            android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(this);
            alertDialog.setTitle(R.string.downloading_artist_arts);
            alertDialog.setMessage(R.string.artist_art_dialog_desc);
            alertDialog.setPositiveButton(R.string.stop, new StopMusicServiceListener(this));
            // The cancel buttons use shared static listener instances, while each stop button gets
            // a listener holding this activity.
            alertDialog.setNegativeButton(R.string.cancel, SettingMusicCloseDialogListener.instance);
            android.app.AlertDialog al = alertDialog.create();
            al.show();
        } else if (getIntent() != null && getIntent().getBooleanExtra("LAUNCHED_FROM_ALBUMS_NOTIFICATION", false)) {
            android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(this);
            alertDialog.setTitle(R.string.downloading_album_arts);
            alertDialog.setMessage(R.string.album_art_dialog_desc);
            alertDialog.setPositiveButton(R.string.stop, new StopVideoServiceListener(this));
            alertDialog.setNegativeButton(R.string.cancel, SettingMusicCancelDialogListener.instance);
            android.app.AlertDialog al = alertDialog.create();
            al.show();
        }
    }

    public void onDestroy() {
        super.onDestroy();
        getDelegate().onDestroy();
    }

    public void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        getDelegate().onPostCreate(bundle);
        // This assumes the view three levels above the platform's preference list is a
        // LinearLayout, and it depends on the list already being built by onPostCreate.
        LinearLayout ll = (LinearLayout) (findViewById(android.R.id.list).getParent().getParent().getParent());
        // Both views are inflated without attaching, so they take the container's layout params
        // and are then added at chosen indexes.
        toolbar = (Toolbar) LayoutInflater.from(this).inflate(R.layout.toolbar, ll, false);
        View v = LayoutInflater.from(this).inflate(R.layout.view, ll, false);
        // The toolbar is placed at index 0 and the extra view at index 1, so the extra view sits
        // right under the toolbar and above the existing content.
        ll.addView(toolbar, 0); // insert at top
        ll.addView(v, 1);
        toolbar.setNavigationOnClickListener(new SettingMusicBackClickListener(this));
    }

    public void onPostResume() {
        super.onPostResume();
        getDelegate().onPostResume();
    }


    public void onResume() {
        super.onResume();
    }

    public void onStop() {
        super.onStop();
        getDelegate().onStop();
    }

    /**
     * Title changes are mirrored to the delegate so that the AppCompat action bar shows the same
     * title.
     */
    public void onTitleChanged(CharSequence charSequence, int i) {
        super.onTitleChanged(charSequence, i);
        getDelegate().setTitle(charSequence);
    }

    /**
     * All three setContentView overloads go through the delegate, so content is placed inside the
     * AppCompat decor and not the framework's.
     */
    public void setContentView(int i) {
        getDelegate().setContentView(i);
    }

    public void setContentView(View view) {
        getDelegate().setContentView(view);
    }

    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        getDelegate().setContentView(view, layoutParams);
    }
}
