/* Stand-in for com.google.android.gms.ads.formats.UnifiedNativeAdView (Google Mobile Ads), a service
   that never fills an ad: a FrameLayout that keeps the asset views registered on it and its ad. */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {

    private View headline, body, callToAction, icon;
    private MediaView media;
    private UnifiedNativeAd ad;

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View v) {
        headline = v;
    }

    public View getHeadlineView() {
        return headline;
    }

    public void setBodyView(View v) {
        body = v;
    }

    public View getBodyView() {
        return body;
    }

    public void setCallToActionView(View v) {
        callToAction = v;
    }

    public View getCallToActionView() {
        return callToAction;
    }

    public void setIconView(View v) {
        icon = v;
    }

    public View getIconView() {
        return icon;
    }

    public void setMediaView(MediaView v) {
        media = v;
    }

    /**
     * Only stores the ad; the real one binds it to the registered asset views.
     */
    public void setNativeAd(UnifiedNativeAd nativeAd) {
        ad = nativeAd;
    }
}
