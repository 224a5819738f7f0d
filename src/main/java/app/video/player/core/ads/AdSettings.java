/*
 * Static flags shared by AdManager: isAdReady needs timerFinished, and showAd also needs
 * adsEnabled; every caller sees and changes the same values.
 */
package app.video.player.core.ads;

import android.os.CountDownTimer;

/**
 * Shared ad flags. The timer is the cooldown between interstitials: SplashActivity creates it,
 * and it is restarted each time an interstitial closes; timerFinished tells whether it has run
 * out. adsEnabled turns the interstitials before opening a screen on or off.
 */
public class AdSettings {
    public static CountDownTimer timer;
    public static boolean timerFinished;
    public static boolean adsEnabled = true;
}
