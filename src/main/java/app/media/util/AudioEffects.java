/*
 * Creates an equalizer, virtualizer, bass boost and preset reverb, all attached to one audio
 * session id, and gives each the same enabled flag. The public fields let callers adjust each
 * effect afterwards.
 */
package app.media.util;

import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.media.audiofx.Virtualizer;

public class AudioEffects {

    public Equalizer equalizer;
    public Virtualizer virtualizer;
    public BassBoost bassBoost;
    public PresetReverb reverb;

    public AudioEffects(int sessionId, boolean enabled) {
        // The first argument is the effect priority, 0 for each of the four effects.
        this.equalizer = new Equalizer(0, sessionId);
        this.equalizer.setEnabled(enabled);

        this.virtualizer = new Virtualizer(0, sessionId);
        this.virtualizer.setEnabled(enabled);

        this.bassBoost = new BassBoost(0, sessionId);
        this.bassBoost.setEnabled(enabled);

        this.reverb = new PresetReverb(0, sessionId);
        this.reverb.setEnabled(enabled);
    }
}
