/* Stand-in for com.google.android.exoplayer2.ExoPlaybackException (ExoPlayer 2): the error handed to
   Player.EventListener.onPlayerError, with its cause. */
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {

    /**
     * This stub keeps only the cause; ExoPlayer's exception also carries a type telling source,
     * renderer and unexpected errors apart.
     */
    ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
