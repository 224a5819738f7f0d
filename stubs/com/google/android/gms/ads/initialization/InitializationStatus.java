/* Stand-in for com.google.android.gms.ads.initialization.InitializationStatus (Google Mobile Ads), a
   service that never fills an ad: nothing to report. */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
