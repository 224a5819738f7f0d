/* Stand-in for a Play Services ads internal (the mediation adapter creator) (Google Mobile Ads, a service
   that never fills an ad) under its obfuscated name c.l.b.b.g.a.bb: no adapters, so it holds nothing. */
package c.l.b.b.g.a;

public final class bb {
}
