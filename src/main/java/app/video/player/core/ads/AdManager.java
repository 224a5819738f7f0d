/*
 * Single shared holder for the app's ad state: getInstance creates it lazily, and AdLoadListener
 * reads and writes its public interstitialAd, adRequest and pending fields. showAd either shows
 * the interstitial and parks the caller's callback in pending, or runs the callback at once. The
 * banner and native ad methods build views that hide a given placeholder once they are filled.
 */
package app.video.player.core.ads;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import c.l.b.b.g.a.bb;
import c.l.b.b.g.a.ck2;
import c.l.b.b.g.a.in2;
import c.l.b.b.g.a.jn2;
import c.l.b.b.g.a.ml2;
import c.l.b.b.g.a.p5;
import c.l.b.b.g.a.tk2;
import c.l.b.b.g.a.yk2;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.solvera.video.vidplayerhd.R;

/**
 * The app's ads: the interstitial shown before a screen opens, the banners, and the native ad on
 * Home. A placeholder stays where an ad has not loaded, and an action waiting for an interstitial
 * goes on at once when none is ready.
 */
public class AdManager {

    /**
     * One unit id serves the banner and the native ad.
     */
    public static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static AdManager instance;

    public InterstitialAd interstitialAd;
    public AdRequest adRequest;
    /** The action that goes on when the showing interstitial closes. */
    public ShowCallback pending;

    /**
     * Synchronized so concurrent first calls still create only one instance.
     */
    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /** An interstitial is loaded and the cooldown since the last one has run out. */
    public boolean isAdReady(Context context) {
        // The context is not read, which is why showAd passes null; a null interstitialAd counts
        // as not ready.
        return interstitialAd != null && interstitialAd.isLoaded() && AdSettings.timerFinished;
    }

    /** Shows the interstitial and goes on when it closes, or goes on at once without one. */
    public void showAd(ShowCallback callback) {
        if (AdSettings.adsEnabled && isAdReady(null)) {
            // Stored before show so the close handler can run it; AdLoadListener takes and clears
            // it.
            pending = callback;
            interstitialAd.show();
        } else {
            // Runs at once on the caller's thread, so callback must not be null.
            callback.onComplete();
        }
    }

    /** A banner for the screen's banner_container; the adText placeholder hides once it loads. */
    public View getBannerView(Activity activity, final RelativeLayout adText) {
        // A new AdView is made on each call, and the caller adds it to its container.
        AdView banner = new AdView(activity);
        banner.setAdUnitId(AD_UNIT_ID);
        banner.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Only a successful load hides the placeholder; after a failure it stays visible.
                adText.setVisibility(View.GONE);
            }
        });
        banner.loadAd(new AdRequest.Builder().build());
        return banner;
    }

    /** Loads a native ad into the container; the adText placeholder hides once it is there. */
    public void showNativeAd(final Activity activity, final FrameLayout container, final RelativeLayout adText) {
        try {
            ml2 loader = new tk2(yk2.a.c, activity, AD_UNIT_ID, new bb()).b(activity, false);
            loader.c6(new p5(nativeAd -> {
                // Runs with the loaded native ad: inflates the layout without attaching it, wires
                // the headline, body and button views, then fills their text.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                        .inflate(R.layout.ad_unified_120, container, false);
                adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                adView.setBodyView(adView.findViewById(R.id.ad_body));
                adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
                adView.setNativeAd(nativeAd);
                // Clearing first makes a later ad replace an earlier one instead of stacking on
                // it.
                container.removeAllViews();
                container.addView(adView);
                adText.setVisibility(View.GONE);
            }));
            loader.S4().J2(ck2.a(activity, new jn2(new in2())), 1);
        } catch (RemoteException e) {
            // A failed request is only logged, and the placeholder stays.
            e.printStackTrace();
        }
    }

    public interface ShowCallback {
        void onComplete();
    }
}
