/* Stand-in for com.google.android.exoplayer2.source.TrackGroupArray (ExoPlayer 2): passed to
   Player.EventListener.onTracksChanged; holds nothing. */
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
