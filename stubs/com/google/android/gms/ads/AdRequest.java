/* Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads), a service that never fills an
   ad: an empty request; loading it always fails. */
package com.google.android.gms.ads;

public final class AdRequest {

    // The private constructor the code calls (AdRequest.Builder.build() inlined)
    public AdRequest(Builder builder) {
    }

    /* AdRequest.Builder: no options are used. */
    public static final class Builder {
    }
}
