/*
 * Toggles playback from the bottom bar. It sets the controller's play mode, starts the music
 * service when the app is not ready or otherwise toggles play/pause on it, then refreshes the
 * bar's duration.
 */
package app.album.ui;

import android.view.View;

import com.solvera.video.vidplayerhd.Fragment.NowPlayingBottomBarFragment;
import com.solvera.video.vidplayerhd.R;
import com.solvera.video.vidplayerhd.Utils.ApplicationClass;

import app.player.control.PlayerController;

public final class PlayPauseClickListener implements View.OnClickListener {
    public final NowPlayingBottomBarFragment host;

    @Override
    public final void onClick(View view) {
        NowPlayingBottomBarFragment host = this.host;
        PlayerController playerController = host.mainActivity.playerController;
        playerController.playMode = 238;
        ApplicationClass app = playerController.app;
        // While app.ready is false the click starts the music service instead of toggling
        // playback.
        if (!app.ready) {
            playerController.startMusicService();
        } else {
            app.musicService.playPause();
        }
        try {
            host.setDuration(host.mainActivity.service.mediaPlayer.getDuration());
        } catch (NullPointerException e) {
            e.printStackTrace();
            host.playButton.setImageResource(R.drawable.ic_play);
        }
    }

    public PlayPauseClickListener(NowPlayingBottomBarFragment host) {
        this.host = host;
    }
}
