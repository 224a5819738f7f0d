/* Stand-in for a Play Services ads internal (what the AdLoader.Builder constructor calls to get its
   loader builder) (Google Mobile Ads, a service that never fills an ad) under its obfuscated name
   c.l.b.b.g.a.tk2. */
package c.l.b.b.g.a;

import android.content.Context;

public final class tk2 {

    public tk2(ok2 client, Context context, String adUnitId, bb adapterCreator) {
    }

    public ml2 b(Context context, boolean remote) {
        return new ml2();
    }
}
