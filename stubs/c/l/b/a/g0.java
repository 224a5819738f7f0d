/* Stand-in for com.google.android.exoplayer2.Timeline (ExoPlayer 2) under its obfuscated name
   c.l.b.a.g0: only a parameter type of Player.EventListener.onTimelineChanged. */
package c.l.b.a;

public abstract class g0 {
}
