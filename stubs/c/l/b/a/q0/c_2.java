/* Stand-in for com.google.android.exoplayer2.trackselection.DefaultTrackSelector (ExoPlayer 2) under
   its obfuscated name c.l.b.a.q0.c_2: MediaPlayer picks the tracks itself. */
package c.l.b.a.q0;

public class c_2 extends h_2 {

    public c_2(a_2.a_3 trackSelectionFactory) {
    }
}
