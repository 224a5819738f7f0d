/* Stand-in for com.google.android.exoplayer2.source.TrackGroupArray (ExoPlayer 2) under its
   obfuscated name c.l.b.a.o0.g0: passed to Player.EventListener.onTracksChanged; holds nothing. */
package c.l.b.a.o0;

public final class g0 {
}
