/* Stand-in for com.google.android.exoplayer2.trackselection.TrackSelector (ExoPlayer 2): the base type
   of the track selector handed to the player. */
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
