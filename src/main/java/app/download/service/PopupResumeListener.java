package app.download.service;

import android.view.View;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.solvera.video.vidplayerhd.Service.FloatingService;

public class PopupResumeListener implements View.OnClickListener {


    public final FloatingService service;
    public PopupResumeListener(FloatingService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        SimpleExoPlayer player = service.player;
        // Acts only with a player whose getPlayWhenReady() is true; pausing shows the play button
        // and hides pause.
        if(player != null && player.getPlayWhenReady()) {
            service.player.setPlayWhenReady(false);
            service.playButton.setVisibility(View.VISIBLE);
            service.pauseButton.setVisibility(View.GONE);
        }
    }
}
