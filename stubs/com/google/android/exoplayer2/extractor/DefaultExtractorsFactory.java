/* Stand-in for com.google.android.exoplayer2.extractor.DefaultExtractorsFactory (ExoPlayer 2):
   MediaPlayer picks the container format itself. */
package com.google.android.exoplayer2.extractor;

public class DefaultExtractorsFactory {
}
