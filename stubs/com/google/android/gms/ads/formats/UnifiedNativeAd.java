/* Stand-in for com.google.android.gms.ads.formats.UnifiedNativeAd (Google Mobile Ads), a service that
   never fills an ad: no ad of it is ever delivered. */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

public abstract class UnifiedNativeAd {

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract String getHeadline();

    public abstract NativeAd.Image getIcon();

    public abstract VideoController getVideoController();

    /* Never called, as no ad fills. */
    public interface OnUnifiedNativeAdLoadedListener {

        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
