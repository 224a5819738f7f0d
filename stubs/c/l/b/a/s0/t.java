/* Stand-in for com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy (ExoPlayer 2)
   under its obfuscated name c.l.b.a.s0.t: MediaPlayer reports load errors itself. */
package c.l.b.a.s0;

public class t {
}
