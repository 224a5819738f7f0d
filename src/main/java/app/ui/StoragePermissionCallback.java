/*
 * Handles two outcomes for the splash screen: a shows an error toast about storage permission and
 * leaves the screen as it is, while b shows an ad through AdManager and, once that completes,
 * starts AdSettings.timer and moves on to HomeActivity.
 */
package app.ui;

import android.content.Intent;

import com.solvera.video.vidplayerhd.Activity.HomeActivity;
import com.solvera.video.vidplayerhd.Activity.SplashActivity;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

import app.video.player.core.ads.AdManager;
import app.video.player.core.ads.AdSettings;

public class StoragePermissionCallback implements c.t.a.b_2 {
    public final SplashActivity activity;

    @Override
    public void a(ArrayList<String> arrayList) {
        // The duration 0 is Toast.LENGTH_SHORT.
        Toasty.error(activity, "Storage Permission is Necessary..", 0, true).show();
    }

    /**
     * @param splashActivity instance of {@link SplashActivity} base context
     */
    public StoragePermissionCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void b() {
        AdManager.getInstance().showAd(new AdManager.ShowCallback() {
            @Override
            public void onComplete() {
                // Navigation waits for onComplete, so the splash stays until the ad flow finishes;
                // finish then drops it from the back stack.
                AdSettings.timer.start();

                activity.startActivity(new Intent(activity, HomeActivity.class));
                activity.finish();
            }
        });
    }
}
