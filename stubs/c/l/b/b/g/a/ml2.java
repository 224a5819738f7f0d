/* Stand-in for the Play Services ads loader builder and the loader it builds (IAdLoaderBuilder,
   IAdLoader) (Google Mobile Ads, a service that never fills an ad) under the obfuscated name
   c.l.b.b.g.a.ml2: every load fails through the AdListener on the main looper, as on a device offline. */
package c.l.b.b.g.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public final class ml2 {

    private vj2 listener;

    ml2() {
    }

    // forUnifiedNativeAd(listener): never called back, as no ad fills
    public void c6(p5 adLoadedListener) throws RemoteException {
    }

    // withAdListener(listener)
    public void D0(vj2 adListener) throws RemoteException {
        listener = adListener;
    }

    // withNativeAdOptions(options): nothing to apply them to
    public void W3(x2 options) throws RemoteException {
    }

    // build(): this object is the loader too
    public ml2 S4() throws RemoteException {
        return this;
    }

    // loadAds(request, count): fails with ERROR_CODE_NETWORK_ERROR (2)
    public void J2(jn2 request, int count) throws RemoteException {
        vj2 l = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (l != null) l.adListener.onAdFailedToLoad(2);
        });
    }
}
