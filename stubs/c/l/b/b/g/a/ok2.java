/* Stand-in for a Play Services ads internal (the ads client) (Google Mobile Ads, a service that never
   fills an ad) under its obfuscated name c.l.b.b.g.a.ok2: it talks to no one, so it holds nothing. */
package c.l.b.b.g.a;

public final class ok2 {
}
