package app.download.service;

import android.view.View;

import c.l.b.a.f0;

import com.solvera.video.vidplayerhd.Service.FloatingService;

public class PopupPauseListener implements View.OnClickListener {

    public final FloatingService service;
    public PopupPauseListener(FloatingService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        f0 player = service.player;
        // Does nothing when the service has no player or j() already returns true, so repeated
        // taps leave the buttons as they are.
        if(player != null && !player.j()) {
            service.player.b(true);
            service.playButton.setVisibility(View.GONE);
            service.pauseButton.setVisibility(View.VISIBLE);
        }
    }
}
