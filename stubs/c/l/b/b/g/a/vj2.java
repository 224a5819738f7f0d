/* Stand-in for a Play Services ads internal (the wrapper of AdListener) (Google Mobile Ads, a service
   that never fills an ad) under its obfuscated name c.l.b.b.g.a.vj2. */
package c.l.b.b.g.a;

import com.google.android.gms.ads.AdListener;

public final class vj2 {

    final AdListener adListener;

    public vj2(AdListener listener) {
        adListener = listener;
    }
}
