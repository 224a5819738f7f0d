/* Stand-in for com.google.android.exoplayer2.Timeline (ExoPlayer 2): only a parameter type of
   Player.EventListener.onTimelineChanged. */
package com.google.android.exoplayer2;

public abstract class Timeline {
}
