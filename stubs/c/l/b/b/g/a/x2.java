/* Stand-in for a Play Services ads internal (the NativeAdOptions parcel) (Google Mobile Ads, a service
   that never fills an ad) under its obfuscated name c.l.b.b.g.a.x2. */
package c.l.b.b.g.a;

import com.google.android.gms.ads.formats.NativeAdOptions;

public final class x2 {

    public x2(NativeAdOptions options) {
    }
}
