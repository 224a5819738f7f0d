/*
 * Checks that AdManager.showAd runs its action at once when the interstitial has no ad. The
 * interstitial and its request are set directly on the singleton, the main looper is idled so the
 * load's outcome reaches AdLoadListener, and the AdSettings timer flag is set before showAd is
 * called.
 */
package app.video.player.core.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    /** The interstitial is set up as the splash does it; its load fails, so the gated action runs at once. */
    @Test
    public void gatedActionGoesOnWhenNoAdHasLoaded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager manager = AdManager.getInstance();
        manager.interstitialAd = new InterstitialAd(activity);
        manager.adRequest = new AdRequest.Builder().build();
        manager.interstitialAd.loadAd(manager.adRequest);
        manager.interstitialAd.setAdListener(new AdLoadListener(manager));
        // Idled before showAd, so the listener already knows the outcome of the load.
        shadowOf(Looper.getMainLooper()).idle();
        AdSettings.timerFinished = true;

        // A one-element array lets the lambda change the count; 1 means the action ran exactly
        // once.
        int[] opened = {0};
        manager.showAd(() -> opened[0]++);

        assertEquals(1, opened[0]);
        assertFalse(manager.isAdReady(activity));
    }
}
