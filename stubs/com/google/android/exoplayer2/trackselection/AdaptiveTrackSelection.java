/* Stand-in for com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection (ExoPlayer 2): only
   its Factory is used. MediaPlayer picks the tracks. */
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

public class AdaptiveTrackSelection {

    /* AdaptiveTrackSelection.Factory(bandwidthMeter) */
    public static class Factory {

        /**
         * The bandwidth meter is ignored, so nothing adapts to bandwidth.
         */
        public Factory(DefaultBandwidthMeter bandwidthMeter) {
        }
    }
}
