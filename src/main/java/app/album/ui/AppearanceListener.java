/*
 * Holds a settings fragment for the arrange-tabs dialog's dismiss listener interface, and adds no
 * methods.
 */
package app.album.ui;

import com.solvera.video.vidplayerhd.Fragment.SettingsAppearanceFragment;

public final class AppearanceListener implements ArrangeTabsDialogFragment.TabsDismissListener {

    public final SettingsAppearanceFragment fragment;

    public AppearanceListener(SettingsAppearanceFragment fragment) {
        this.fragment = fragment;
    }

}
