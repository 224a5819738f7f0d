/* Stand-in for com.google.android.exoplayer2.PlaybackParameters (ExoPlayer 2) under its obfuscated
   name c.l.b.a.w: only a parameter type of Player.EventListener.onPlaybackParametersChanged. */
package c.l.b.a;

public final class w {
}
