/* Stand-in for com.google.android.gms.ads.formats.NativeAdOptions (Google Mobile Ads), a service that
   never fills an ad: options with nothing to apply to. */
package com.google.android.gms.ads.formats;

public final class NativeAdOptions {

    private NativeAdOptions() {
    }

    /* NativeAdOptions.Builder: g is the field of one boolean option, which the code sets directly. */
    public static final class Builder {

        public boolean g;

        public NativeAdOptions build() {
            // g is dropped here; the real build() keeps it.
            return new NativeAdOptions();
        }
    }
}
