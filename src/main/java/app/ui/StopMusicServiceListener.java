/*
 * Dialog button handler that stops ArtistArtService and then dismisses the clicked dialog.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import app.download.service.ArtistArtService;
import com.solvera.video.vidplayerhd.Activity.SettingMusicActivity;

public final class StopMusicServiceListener implements DialogInterface.OnClickListener {
    public final SettingMusicActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The intent is built on the application context; stopping a service that is not running
        // has no effect.
        activity.stopService(new Intent(activity.getApplicationContext(), ArtistArtService.class));
        dialog.dismiss();
    }

    public StopMusicServiceListener(SettingMusicActivity activity) {
        this.activity = activity;
    }
}
