/* Stand-in for com.google.android.exoplayer2.ExoPlayerImpl (ExoPlayer 2): the inner player that
   SimpleExoPlayer (c.l.b.a.f0) holds as field c_4. The code never writes its name, so it keeps the
   real one. Here it only keeps the listener set h that the code adds to and f0 calls. */
package com.google.android.exoplayer2;

import java.util.concurrent.CopyOnWriteArraySet;

import c.l.b.a.z;

public final class ExoPlayerImpl {

    public final CopyOnWriteArraySet<z.a_2> h = new CopyOnWriteArraySet<>();
}
