/* Stand-in for a Play Services ads internal (the wrapper of AdListener) (Google Mobile Ads, a service
   that never fills an ad) under its obfuscated name c.l.b.b.g.a.vj2. */
package c.l.b.b.g.a;

import c.l.b.b.a.c_2;

public final class vj2 {

    final c_2 a;

    public vj2(c_2 listener) {
        a = listener;
    }
}
