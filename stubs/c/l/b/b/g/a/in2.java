/* Stand-in for a Play Services ads internal (AdRequest.Builder's data) (Google Mobile Ads, a service that
   never fills an ad) under its obfuscated name c.l.b.b.g.a.in2: d = test device ids. */
package c.l.b.b.g.a;

import java.util.HashSet;

public final class in2 {

    public final HashSet<String> d = new HashSet<>();
}
