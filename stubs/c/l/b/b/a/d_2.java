/* Stand-in for com.google.android.gms.ads.AdLoader (Google Mobile Ads), a service that never fills an
   ad, under its obfuscated name c.l.b.b.a.d_2: the code reaches its fields a (context) and b (the
   internal loader, whose J2 = loadAd fails every request). */
package c.l.b.b.a;

import android.content.Context;

import c.l.b.b.g.a.ml2;

public final class d_2 {

    public final Context a;
    public final ml2 b;

    // The internal constructor that AdLoader.Builder.build() calls
    public d_2(Context context, ml2 loader) {
        a = context;
        b = loader;
    }
}
