/* Stand-in for com.google.android.exoplayer2.upstream.DefaultBandwidthMeter (ExoPlayer 2): MediaPlayer
   measures nothing for us, so it holds nothing. */
package com.google.android.exoplayer2.upstream;

public class DefaultBandwidthMeter {
}
