/* Stand-in for com.google.android.exoplayer2.Player (ExoPlayer 2) under its obfuscated name c.l.b.a.z:
   only its EventListener (a_2) is used. */
package c.l.b.a;

public interface z {

    /* Player.EventListener: the callbacks the player makes; each does nothing unless overridden. */
    interface a_2 {

        // onTracksChanged(trackGroups, trackSelections)
        default void A(c.l.b.a.o0.g0 trackGroups, c.l.b.a.q0.g_2 trackSelections) {
        }

        // onPlayerStateChanged(playWhenReady, playbackState)
        default void c(boolean playWhenReady, int playbackState) {
        }

        // onPlayerError(error)
        default void m(j_2 error) {
        }
    }
}
