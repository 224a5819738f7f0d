/* Stand-in for com.google.android.exoplayer2.ExoPlaybackException (ExoPlayer 2) under its obfuscated
   name c.l.b.a.j_2: the error handed to Player.EventListener.onPlayerError, with its cause. */
package c.l.b.a;

public final class j_2 extends Exception {

    j_2(Throwable cause) {
        super(cause);
    }
}
