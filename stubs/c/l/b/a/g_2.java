/* Stand-in for com.google.android.exoplayer2.DefaultLoadControl (ExoPlayer 2) under its obfuscated
   name c.l.b.a.g_2: MediaPlayer does its own buffering, so there is nothing to control. */
package c.l.b.a;

public class g_2 {
}
