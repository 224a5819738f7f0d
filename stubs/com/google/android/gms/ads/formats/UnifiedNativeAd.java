/* Stand-in for com.google.android.gms.ads.formats.UnifiedNativeAd (Google Mobile Ads), a service that
   never fills an ad: no ad of it is ever delivered. f() keeps its obfuscated name: which member it is
   cannot be told from its one call. */
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract String getHeadline();

    public abstract NativeAd.Image getIcon();

    // called once the ad is on its view
    public abstract void f();

    /* Never called, as no ad fills. */
    public interface OnUnifiedNativeAdLoadedListener {

        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
