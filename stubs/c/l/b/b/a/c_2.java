/* Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads), a service that never fills an
   ad, under its obfuscated name c.l.b.b.a.c_2: only onAdFailedToLoad (t) is ever called; onAdLoaded and
   onAdClosed are there for the app's listeners, and never come. */
package c.l.b.b.a;

public abstract class c_2 {

    // onAdFailedToLoad(errorCode); 2 = ERROR_CODE_NETWORK_ERROR, as on a device offline
    public void t(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
