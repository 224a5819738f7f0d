/*
 * Sends the seek bar's progress to the music stream volume through FloatingService's audioManager;
 * touch start and stop do nothing.
 */
package app.download.service;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.solvera.video.vidplayerhd.Service.FloatingService;

/**
 * Listener for the volume seek bar
 *
 */
public class VolumeSeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener {
    public final FloatingService service;

    public VolumeSeekBarListener(FloatingService floatingService) {
        service = floatingService;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is used directly as the volume index for both user and programmatic changes;
        // flags 0 shows no system volume UI.
        service.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
