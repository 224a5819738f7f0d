/* Stand-in for a Play Services ads internal (the wrapper of OnUnifiedNativeAdLoadedListener) (Google
   Mobile Ads, a service that never fills an ad) under its obfuscated name c.l.b.b.g.a.p5. */
package c.l.b.b.g.a;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class p5 {

    public p5(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
    }
}
