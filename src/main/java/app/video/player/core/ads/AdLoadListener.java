/*
 * Interstitial callback that reads and clears AdManager's shared pending callback.
 */
package app.video.player.core.ads;

import com.google.android.gms.ads.AdListener;

/**
 * Listens to the interstitial. When it closes, the next one is loaded and the action that waited
 * for the ad goes on.
 */
public class AdLoadListener extends AdListener {

    public final AdManager manager;

    public AdLoadListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdClosed() {
        // Starts loading the next interstitial at once, with the stored request.
        manager.interstitialAd.loadAd(manager.adRequest);
        AdManager.ShowCallback callback = manager.pending;
        // Cleared before the call, so a callback that shows another ad can set a fresh pending.
        manager.pending = null;
        if (callback != null) {
            callback.onComplete();
        }
    }
}
