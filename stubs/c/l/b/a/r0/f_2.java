/* Stand-in for com.google.android.gms.ads.MobileAds (Google Mobile Ads), a service that never fills an
   ad, under the name c.l.b.a.r0.f_2. Nothing is sent anywhere. */
package c.l.b.a.r0;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.l.b.b.a.w.b_2;
import c.l.b.b.a.w.c_2;

public final class f_2 {

    // initialize(context, listener): nothing to start; the listener hears it is done
    public static void j(Context context, c_2 listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> listener.a(new b_2() {
        }));
    }
}
