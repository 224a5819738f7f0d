/*
 * Opens the tab-arranging dialog when a preference is clicked. It starts a fragment transaction
 * from the settings fragment's activity, creates the dialog, gives it an AppearanceListener
 * wrapping the same fragment, and shows it under a fixed tag.
 */
package app.album.ui;

import android.app.FragmentTransaction;
import android.preference.Preference;

import com.solvera.video.vidplayerhd.Fragment.SettingsAppearanceFragment;

public final class AppearancePrefClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsAppearanceFragment fragment;

    public AppearancePrefClickListener(SettingsAppearanceFragment fragment) {
        this.fragment = fragment;
    }

    public final boolean onPreferenceClick(Preference preference) {
        final SettingsAppearanceFragment fragment2 = this.fragment;
        FragmentTransaction beginTransaction = fragment2.getActivity().getFragmentManager().beginTransaction();
        ArrangeTabsDialogFragment arrangeTabsDialogFragment = new ArrangeTabsDialogFragment();
        ArrangeTabsDialogFragment arrangeTabsDialogFragment2 = arrangeTabsDialogFragment;
        // The dialog casts this listener to AppearanceListener when it is dismissed, so a listener
        // of another type set here would fail there.
        arrangeTabsDialogFragment2.listener = new AppearanceListener(fragment2);
        arrangeTabsDialogFragment.show(beginTransaction, "arrangeTabsFragment");
        // Returning false reports the click as not handled.
        return false;
    }
}
