/* Stand-in for com.google.android.exoplayer2.upstream.DefaultDataSourceFactory (ExoPlayer 2) under its
   obfuscated name c.l.b.a.s0.q: reads files, content:// and other URIs through MediaPlayer, sending
   the user agent with network requests. */
package c.l.b.a.s0;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;
import java.util.Collections;

public class q implements k.a_2 {

    private final Context context;
    private final String userAgent;

    public q(Context context, String userAgent, o listener) {
        this.context = context.getApplicationContext();
        this.userAgent = userAgent;
    }

    @Override
    public void open(MediaPlayer player, Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            player.setDataSource(uri.getPath());
        } else {
            player.setDataSource(context, uri, Collections.singletonMap("User-Agent", userAgent));
        }
    }
}
