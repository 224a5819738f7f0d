/*
 * Click handler for a floating-player control: saves the FloatingService's playback state first,
 * then stops that service, so the state is stored before shutdown.
 */
package app.download.service;

import android.view.View;

import com.solvera.video.vidplayerhd.Service.FloatingService;

public class PopupCloseListener implements View.OnClickListener {


    public final FloatingService service;
    public PopupCloseListener(FloatingService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        service.savePlaybackState();
        service.stopSelf();
    }
}
