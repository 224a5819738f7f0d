/*
 * Gives the settings screen's back view the same effect as the system back key by calling the
 * activity's onBackPressed on click.
 */
package app.ui;

import android.view.View;

import com.solvera.video.vidplayerhd.Activity.SettingMusicActivity;

public final class SettingMusicBackClickListener implements View.OnClickListener {

    @Override public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public SettingMusicBackClickListener(SettingMusicActivity activity) {
        this.activity=activity;
    }

    public final SettingMusicActivity activity;
}
