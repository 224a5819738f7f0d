/* Stand-in for com.google.android.exoplayer2.upstream.DataSource (ExoPlayer 2) under its obfuscated
   name c.l.b.a.s0.k: only its Factory (a_2) is used. */
package c.l.b.a.s0;

import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

public interface k {

    /* DataSource.Factory: opens a URI for reading, here by handing it to a MediaPlayer. */
    interface a_2 {

        void open(MediaPlayer player, Uri uri) throws IOException;
    }
}
