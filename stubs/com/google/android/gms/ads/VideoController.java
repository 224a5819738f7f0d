/* Stand-in for com.google.android.gms.ads.VideoController (Google Mobile Ads), a service that never
   fills an ad: a native ad's video controls, which nothing uses. */
package com.google.android.gms.ads;

public final class VideoController {
}
