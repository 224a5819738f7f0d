/* Stand-in for com.google.android.exoplayer2.upstream.DataSource (ExoPlayer 2): only its Factory is
   used. */
package com.google.android.exoplayer2.upstream;

import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

public interface DataSource {

    /* DataSource.Factory: opens a URI for reading, here by handing it to a MediaPlayer. */
    interface Factory {

        void open(MediaPlayer player, Uri uri) throws IOException;
    }
}
