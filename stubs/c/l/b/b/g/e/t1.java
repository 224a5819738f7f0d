/* Stand-in for the Google Analytics internal tracker config (com.google.android.gms.internal.gtm) under
   its obfuscated name c.l.b.b.g.e.t1: the name -> value pairs of a tracker XML. */
package c.l.b.b.g.e;

import java.util.HashMap;
import java.util.Map;

public final class t1 {

    public final Map<String, String> values = new HashMap<>();
}
