/* Stand-in for com.google.android.gms.analytics.Tracker (Google Analytics) under its obfuscated name
   c.l.b.b.b.g_2: keeps the settings of its XML config (ga_trackingId ...); sends nothing. */
package c.l.b.b.b;

import java.util.HashMap;
import java.util.Map;

import c.l.b.b.g.e.m;
import c.l.b.b.g.e.t1;

public final class g_2 {

    private final Map<String, String> settings = new HashMap<>();

    // The internal constructor newTracker calls: (component, trackingId)
    public g_2(m component, String trackingId) {
        if (trackingId != null) settings.put("ga_trackingId", trackingId);
    }

    // applies an XML config
    public void o0(t1 config) {
        settings.putAll(config.a);
    }

    // initialise: nothing to start, as nothing is sent
    public void i0() {
    }
}
