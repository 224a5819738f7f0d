/* Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads), a service that never fills an
   ad: an empty request; loading it always fails. */
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest(Builder builder) {
    }

    /* AdRequest.Builder: no options are used. */
    public static final class Builder {

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
