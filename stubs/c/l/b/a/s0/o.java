/* Stand-in for com.google.android.exoplayer2.upstream.DefaultBandwidthMeter (ExoPlayer 2) under its
   obfuscated name c.l.b.a.s0.o: MediaPlayer measures nothing for us, so it holds nothing. */
package c.l.b.a.s0;

public class o {
}
