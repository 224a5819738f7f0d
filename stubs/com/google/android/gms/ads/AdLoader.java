/* Stand-in for com.google.android.gms.ads.AdLoader (Google Mobile Ads), a service that never fills an
   ad: the code reaches its fields a (context) and b (the internal loader, whose J2 = loadAd fails
   every request), obfuscated names of private fields. */
package com.google.android.gms.ads;

import android.content.Context;

import c.l.b.b.g.a.ml2;

public final class AdLoader {

    public final Context a;
    public final ml2 b;

    // The internal constructor that AdLoader.Builder.build() calls
    public AdLoader(Context context, ml2 loader) {
        a = context;
        b = loader;
    }
}
