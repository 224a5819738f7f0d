/*
 * Resets library setup when the preference is clicked. It sets FIRST_LAUNCH to true in the app
 * preferences, then finishes the current activity and starts the package's launch intent so the
 * app opens again from its entry point.
 */
package app.album.ui;

import android.content.Intent;
import android.preference.Preference;

import app.media.util.AppPreferences;

import com.solvera.video.vidplayerhd.Fragment.SettingsMusicLibraryFragment;

import java.util.Objects;

public final class RestartAppClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsMusicLibraryFragment fragment;

    public RestartAppClickListener(SettingsMusicLibraryFragment fragment) {
        this.fragment = fragment;
    }

    public final boolean onPreferenceClick(Preference preference) {
        SettingsMusicLibraryFragment fragment2 = this.fragment;
        Objects.requireNonNull(fragment2);
        AppPreferences instance = AppPreferences.getInstance();
        // beginEdit must come before writing through editor, and commit stores the flag before the
        // relaunch begins.
        instance.beginEdit();
        instance.editor.putBoolean("FIRST_LAUNCH", true);
        instance.commit();
        // relaunch the app through its launcher activity
        Intent launchIntentForPackage = fragment2.getActivity().getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(fragment2.getActivity().getBaseContext().getPackageName());
        launchIntentForPackage.addFlags(335544320);
        launchIntentForPackage.addFlags(1073741824);
        // The current activity is finished first, and the launch intent is then started from the
        // fragment.
        fragment2.getActivity().finish();
        fragment2.startActivity(launchIntentForPackage);
        // Returns false, so the click is not marked as handled.
        return false;
    }
}
