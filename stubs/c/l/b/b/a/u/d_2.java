/* Stand-in for com.google.android.gms.ads.formats.NativeAdOptions (Google Mobile Ads), a service that
   never fills an ad, under its obfuscated name c.l.b.b.a.u.d_2: options with nothing to apply to. */
package c.l.b.b.a.u;

public final class d_2 {

    private d_2() {
    }

    /* NativeAdOptions.Builder: g is one boolean option; a() = build(). */
    public static final class a_2 {

        public boolean g;

        public d_2 a() {
            return new d_2();
        }
    }
}
