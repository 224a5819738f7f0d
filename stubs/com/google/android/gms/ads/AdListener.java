/* Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads), a service that never fills an
   ad: only onAdFailedToLoad is ever called; onAdLoaded and onAdClosed are there for the app's
   listeners, and never come. */
package com.google.android.gms.ads;

public abstract class AdListener {

    // 2 = ERROR_CODE_NETWORK_ERROR, as on a device offline
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
