/*
 * Click handler with the same steps as the expand button: save playback state, open ActivityPlayer
 * marked "popUp" with the service's startPosition, then stop the floating service.
 */
package app.download.service;

import android.content.Intent;
import android.view.View;

import com.solvera.video.vidplayerhd.Activity.ActivityPlayer;
import com.solvera.video.vidplayerhd.Service.FloatingService;

public class PopupReturnListener implements View.OnClickListener {

    public final FloatingService service;
    public PopupReturnListener(FloatingService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        service.savePlaybackState();
        Intent intent = new Intent(service.getApplicationContext(), ActivityPlayer.class);
        intent.putExtra("FROM", "popUp");
        intent.putExtra("video_position_service", service.startPosition);
        // Starting an activity from a service context needs FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        service.startActivity(intent);
        service.stopSelf();
    }
}
