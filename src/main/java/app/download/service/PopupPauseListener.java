package app.download.service;

import android.view.View;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.solvera.video.vidplayerhd.Service.FloatingService;

public class PopupPauseListener implements View.OnClickListener {

    public final FloatingService service;
    public PopupPauseListener(FloatingService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        SimpleExoPlayer player = service.player;
        // Does nothing when the service has no player or getPlayWhenReady() is true, so repeated
        // taps leave the buttons as they are.
        if(player != null && !player.getPlayWhenReady()) {
            service.player.setPlayWhenReady(true);
            service.playButton.setVisibility(View.GONE);
            service.pauseButton.setVisibility(View.VISIBLE);
        }
    }
}
