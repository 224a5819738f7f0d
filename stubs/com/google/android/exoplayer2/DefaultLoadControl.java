/* Stand-in for com.google.android.exoplayer2.DefaultLoadControl (ExoPlayer 2): MediaPlayer does its own
   buffering, so there is nothing to control. */
package com.google.android.exoplayer2;

public class DefaultLoadControl {
}
