/* Stand-in for the Google Analytics internal component (com.google.android.gms.internal.gtm) under its
   obfuscated name c.l.b.b.g.e.m: one per app; get(context) gives it, getAnalytics() its GoogleAnalytics. */
package c.l.b.b.g.e;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;

public final class m {

    private static m instance;
    final Context context;
    private final GoogleAnalytics analytics;

    private m(Context context) {
        this.context = context;
        analytics = new GoogleAnalytics(this);
    }

    public static synchronized m get(Context context) {
        if (instance == null) instance = new m(context.getApplicationContext());
        return instance;
    }

    public GoogleAnalytics getAnalytics() {
        return analytics;
    }
}
