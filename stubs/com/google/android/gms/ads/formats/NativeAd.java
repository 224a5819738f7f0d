/* Stand-in for com.google.android.gms.ads.formats.NativeAd (Google Mobile Ads), a service that never
   fills an ad: only its Image type, the icon of a UnifiedNativeAd. */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {

    public abstract static class Image {

        public abstract Drawable getDrawable();
    }
}
