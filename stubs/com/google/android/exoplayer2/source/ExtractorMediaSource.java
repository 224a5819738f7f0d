/* Stand-in for com.google.android.exoplayer2.source.ExtractorMediaSource (ExoPlayer 2): one media item,
   a URI read through its data source factory; made by its Factory. */
package com.google.android.exoplayer2.source;

import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.Assertions;

public final class ExtractorMediaSource {

    private final Uri uri;
    private final DataSource.Factory dataSourceFactory;

    private ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory) {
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
        private boolean isCreateCalled;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public Factory setExtractorsFactory(DefaultExtractorsFactory extractorsFactory) {
            // MediaPlayer finds its own extractor, so only the order of the calls is checked
            Assertions.checkState(!isCreateCalled);
            return this;
        }

        public ExtractorMediaSource createMediaSource(Uri uri) {
            isCreateCalled = true;
            return new ExtractorMediaSource(uri, dataSourceFactory);
        }
    }
}
