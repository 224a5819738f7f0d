/* Stand-in for Play Services internal helpers (Preconditions and the ads log) (Google Mobile Ads, a
   service that never fills an ad) under the obfuscated name c.l.b.b.c.a_2, as the inlined
   AdLoader.Builder calls them. */
package c.l.b.b.c;

import android.util.Log;

public final class a_2 {

    // Preconditions.checkNotNull(reference, message)
    public static <T> T l(T reference, String message) {
        if (reference == null) throw new NullPointerException(message);
        return reference;
    }

    // log a warning
    public static void c2(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    // log an error
    public static void Y1(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
