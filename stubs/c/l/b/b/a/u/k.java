/* Stand-in for com.google.android.gms.ads.formats.UnifiedNativeAd (Google Mobile Ads), a service that
   never fills an ad, under its obfuscated name c.l.b.b.a.u.k: no ad of it is ever delivered. */
package c.l.b.b.a.u;

public abstract class k {

    // getBody()
    public abstract String a();

    // getCallToAction()
    public abstract String b();

    // getHeadline()
    public abstract String c();

    // called once the ad is on its view (the code ignores what it gives back)
    public abstract void f();

    /* OnUnifiedNativeAdLoadedListener: m(ad) = onUnifiedNativeAdLoaded; never called, as no ad fills. */
    public interface a_2 {

        void m(k ad);
    }
}
