/* Stand-in for com.google.android.exoplayer2.source.ExtractorMediaSource (ExoPlayer 2): one media item,
   a URI read through its data source factory; made by its Factory. */
package com.google.android.exoplayer2.source;

import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Assertions;

public final class ExtractorMediaSource {

    private final Uri uri;
    private final DataSource.Factory dataSourceFactory;

    private ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory,
                                 DefaultExtractorsFactory extractorsFactory,
                                 DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy,
                                 String customCacheKey, int continueLoadingCheckIntervalBytes, Object tag) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    // Points the player's MediaPlayer at this source
    public void prepareSource(MediaPlayer player) throws IOException {
        dataSourceFactory.open(player, uri);
    }

    /* ExtractorMediaSource.Factory: its options are set before the first createMediaSource. */
    public static final class Factory {

        private final DataSource.Factory dataSourceFactory;
        private DefaultExtractorsFactory extractorsFactory;
        private boolean isCreateCalled;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public Factory setExtractorsFactory(DefaultExtractorsFactory extractorsFactory) {
            Assertions.checkState(!isCreateCalled);
            this.extractorsFactory = extractorsFactory;
            return this;
        }

        public ExtractorMediaSource createMediaSource(Uri uri) {
            isCreateCalled = true;
            if (extractorsFactory == null) {
                extractorsFactory = new DefaultExtractorsFactory();
            }
            return new ExtractorMediaSource(uri, dataSourceFactory, extractorsFactory,
                    new DefaultLoadErrorHandlingPolicy(), null, 1024 * 1024, null);
        }
    }
}
