/* Stand-in for a Play Services ads internal (the UnifiedNativeAd implementation) (Google Mobile Ads, a
   service that never fills an ad) under its obfuscated name c.l.b.b.g.a.e5: c_4 is the icon image,
   whose b is its Drawable. No ad fills, so none is ever made. */
package c.l.b.b.g.a;

import android.graphics.drawable.Drawable;

import c.l.b.b.a.u.k;

public abstract class e5 extends k {

    public Image c_4;

    /* The icon image (NativeAd.Image's implementation): b = getDrawable(). */
    public static final class Image {

        public Drawable b;
    }
}
