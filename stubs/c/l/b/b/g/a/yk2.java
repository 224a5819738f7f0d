/* Stand-in for a Play Services ads internal (the ads singletons holder) (Google Mobile Ads, a service
   that never fills an ad) under its obfuscated name c.l.b.b.g.a.yk2: a.c is the ads client. */
package c.l.b.b.g.a;

public final class yk2 {

    public static final class a {

        public static final ok2 c = new ok2();
    }
}
