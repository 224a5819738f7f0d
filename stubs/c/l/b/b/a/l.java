/* Stand-in for com.google.android.gms.ads.InterstitialAd (Google Mobile Ads), a service that never fills
   an ad, under its obfuscated name c.l.b.b.a.l: every load fails through the AdListener on the main
   looper, as on a device offline; it is never loaded and show does nothing. */
package c.l.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class l {

    private c_2 listener;

    public l(Context context) {
    }

    // setAdUnitId(id): no ad is ever asked for
    public void c(String adUnitId) {
    }

    // loadAd(request)
    public void a(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.t(2);
        });
    }

    // setAdListener(listener)
    public void b(c_2 adListener) {
        listener = adListener;
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
