/* Stand-in for com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection (ExoPlayer 2) under
   its obfuscated name c.l.b.a.q0.a_2: only its Factory (a_3) is used. MediaPlayer picks the tracks. */
package c.l.b.a.q0;

import c.l.b.a.s0.o;

public class a_2 {

    /* AdaptiveTrackSelection.Factory(bandwidthMeter) */
    public static class a_3 {

        public a_3(o bandwidthMeter) {
        }
    }
}
