/*
 * Builds a SimpleExoPlayer through ExoPlayerFactory from the given context and the caller's own
 * track selector.
 */
package app.player;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.TrackSelector;

/**
 * Makes the popup window's player.
 */
public class PlayerFactory {

    public static SimpleExoPlayer createPlayer(Context context, TrackSelector trackSelector) {
        return ExoPlayerFactory.newSimpleInstance(context, trackSelector);
    }
}
