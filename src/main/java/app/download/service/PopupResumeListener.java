package app.download.service;

import android.view.View;

import c.l.b.a.f0;

import com.solvera.video.vidplayerhd.Service.FloatingService;

public class PopupResumeListener implements View.OnClickListener {


    public final FloatingService service;
    public PopupResumeListener(FloatingService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        f0 player = service.player;
        // Acts only when a player exists and j() returns true; b(false) then shows the play button
        // and hides pause.
        if(player != null && player.j()) {
            service.player.b(false);
            service.playButton.setVisibility(View.VISIBLE);
            service.pauseButton.setVisibility(View.GONE);
        }
    }
}
