/* Stand-in for com.google.android.gms.ads.initialization.OnInitializationCompleteListener (Google
   Mobile Ads), a service that never fills an ad. */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus status);
}
