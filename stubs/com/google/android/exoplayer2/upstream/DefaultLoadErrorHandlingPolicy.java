/* Stand-in for com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy (ExoPlayer 2):
   MediaPlayer reports load errors itself. */
package com.google.android.exoplayer2.upstream;

public class DefaultLoadErrorHandlingPolicy {
}
