/* Stand-in for a Play Services ads internal (the built AdRequest's data) (Google Mobile Ads, a service
   that never fills an ad) under its obfuscated name c.l.b.b.g.a.jn2. */
package c.l.b.b.g.a;

public final class jn2 {

    public jn2(in2 builder) {
    }
}
