/*
 * Preference change handler that asks the settings fragment to restart the app on any change, and
 * accepts the new value by returning true.
 */
package app.album.ui;

import android.preference.Preference;

import com.solvera.video.vidplayerhd.Fragment.SettingsAppearanceFragment;

public final class AppearancePrefChangeListener implements Preference.OnPreferenceChangeListener {
    public final SettingsAppearanceFragment fragment;

    public AppearancePrefChangeListener(SettingsAppearanceFragment fragment) {
        this.fragment = fragment;
    }

    public final boolean onPreferenceChange(Preference preference, Object obj) {
        this.fragment.restartApp();
        return true;
    }
}
