/* Stand-in for com.google.android.gms.ads.AdView (Google Mobile Ads), a banner of a service that never
   fills an ad: every load fails through the AdListener on the main looper, as on a device offline, and
   the view stays empty. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    /**
     * The unit ID is ignored, since this stub never requests an ad.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdFailedToLoad(2);
        });
    }
}
