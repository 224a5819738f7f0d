/* Stand-in for com.google.android.exoplayer2.trackselection.DefaultTrackSelector (ExoPlayer 2):
   MediaPlayer picks the tracks itself. */
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector extends TrackSelector {

    /**
     * The factory is ignored in this stub.
     */
    public DefaultTrackSelector(AdaptiveTrackSelection.Factory trackSelectionFactory) {
    }
}
