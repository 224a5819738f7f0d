/* Stand-in for com.google.android.exoplayer2.trackselection.TrackSelector (ExoPlayer 2) under its
   obfuscated name c.l.b.a.q0.h_2: the base type of the track selector handed to the player. */
package c.l.b.a.q0;

public abstract class h_2 {
}
