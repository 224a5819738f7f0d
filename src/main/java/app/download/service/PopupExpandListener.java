/*
 * Click handler that leaves the floating player for the full-screen player. It saves the service's
 * playback state and starts ActivityPlayer with a "FROM" extra of "popUp" and the service's
 * startPosition. Then it stops the floating service.
 */
package app.download.service;

import android.content.Intent;
import android.view.View;

import com.solvera.video.vidplayerhd.Activity.ActivityPlayer;
import com.solvera.video.vidplayerhd.Service.FloatingService;

public class PopupExpandListener implements View.OnClickListener {


    public final FloatingService service;
    public PopupExpandListener(FloatingService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        service.savePlaybackState();
        Intent intent = new Intent(service.getApplicationContext(), ActivityPlayer.class);
        intent.putExtra("FROM", "popUp");
        intent.putExtra("video_position_service", service.startPosition);
        // A service is not an activity context, so Android needs FLAG_ACTIVITY_NEW_TASK to start
        // an activity from it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        service.startActivity(intent);
        service.stopSelf();
    }
}
