/* Stand-in for a Play Services ads internal (the AdRequest-to-parcel mapper) (Google Mobile Ads, a
   service that never fills an ad) under its obfuscated name c.l.b.b.g.a.ck2: the request goes to the
   loader as it is. */
package c.l.b.b.g.a;

import android.content.Context;

public final class ck2 {

    public static jn2 a(Context context, jn2 request) {
        return request;
    }
}
