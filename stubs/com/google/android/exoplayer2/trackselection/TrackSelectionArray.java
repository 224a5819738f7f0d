/* Stand-in for com.google.android.exoplayer2.trackselection.TrackSelectionArray (ExoPlayer 2): passed to
   Player.EventListener.onTracksChanged; holds nothing. */
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
