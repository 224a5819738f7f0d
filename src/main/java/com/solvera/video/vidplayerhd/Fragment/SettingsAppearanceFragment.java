/*
 * Loads the appearance preference screen and hands the tab-arrangement click to
 * AppearancePrefClickListener, which receives this fragment. restartApp shows a two-button dialog:
 * restart goes to RestartAppListener with this fragment, and cancel only dismisses.
 */
package com.solvera.video.vidplayerhd.Fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.preference.PreferenceFragment;

import app.album.ui.AppearancePrefClickListener;
import app.album.ui.DismissClickListener;
import app.album.ui.RestartAppListener;

import com.solvera.video.vidplayerhd.R;

/**
 * The appearance settings: the order of the music tabs. A change that shows only after a
 * restart offers one.
 */
public class SettingsAppearanceFragment extends PreferenceFragment {

    public static int lastSelection;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.pref_appearance);
        findPreference("arrange_tabs").setOnPreferenceClickListener(new AppearancePrefClickListener(this));
    }

    /**
     * Builds and shows the dialog in one chain; getActivity() supplies its context, so the
     * fragment must be attached.
     */
    public void restartApp() {
        new AlertDialog.Builder(getActivity()).setMessage(R.string.restart_to_apply)
                .setPositiveButton(R.string.restart, new RestartAppListener(this))
                .setNegativeButton(R.string.cancel, DismissClickListener.INSTANCE).show();
    }
}
