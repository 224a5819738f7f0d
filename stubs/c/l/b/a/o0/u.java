/* Stand-in for com.google.android.exoplayer2.source.ExtractorMediaSource (ExoPlayer 2) under its
   obfuscated name c.l.b.a.o0.u: one media item, a URI read through its data source factory. */
package c.l.b.a.o0;

import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

import c.l.b.a.l0.e_2;
import c.l.b.a.s0.k;
import c.l.b.a.s0.t;

public final class u {

    private final Uri uri;
    private final k.a_2 dataSourceFactory;

    // The internal constructor the code calls (ExtractorMediaSource.Factory.createMediaSource inlined)
    public u(Uri uri, k.a_2 dataSourceFactory, e_2 extractorsFactory, t loadErrorHandlingPolicy,
             String customCacheKey, int continueLoadingCheckIntervalBytes, Object tag, Object unused) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    // Points the player's MediaPlayer at this source
    public void prepareSource(MediaPlayer player) throws IOException {
        dataSourceFactory.open(player, uri);
    }
}
