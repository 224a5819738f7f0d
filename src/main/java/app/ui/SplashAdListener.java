/*
 * Shared no-op listener for mobile ads initialization; the completion status is received and
 * ignored.
 */
package app.ui;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class SplashAdListener implements OnInitializationCompleteListener {
    public static final SplashAdListener INSTANCE = new SplashAdListener();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
