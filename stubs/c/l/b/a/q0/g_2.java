/* Stand-in for com.google.android.exoplayer2.trackselection.TrackSelectionArray (ExoPlayer 2) under its
   obfuscated name c.l.b.a.q0.g_2: passed to Player.EventListener.onTracksChanged; holds nothing. */
package c.l.b.a.q0;

public final class g_2 {
}
