/* Stand-in for com.google.android.gms.analytics.Tracker (Google Analytics): keeps the settings of its
   XML config (ga_trackingId ...); sends nothing. Internal members under obfuscated names: o0 applies
   an XML config, i0 initialises. */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

import c.l.b.b.g.e.m;
import c.l.b.b.g.e.t1;

public final class Tracker {

    private final Map<String, String> settings = new HashMap<>();

    // The internal constructor newTracker calls: (component, trackingId)
    public Tracker(m component, String trackingId) {
        if (trackingId != null) settings.put("ga_trackingId", trackingId);
    }

    // applies an XML config
    public void o0(t1 config) {
        settings.putAll(config.values);
    }

    // initialise: nothing to start, as nothing is sent
    public void i0() {
    }
}
