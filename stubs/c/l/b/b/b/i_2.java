/* Stand-in for com.google.android.gms.analytics.GoogleAnalytics (Google Analytics) under its obfuscated
   name c.l.b.b.b.i_2: d = the analytics component that trackers are built on. Sends nothing. */
package c.l.b.b.b;

import c.l.b.b.g.e.m;

public final class i_2 extends c_2 {

    public final m d;

    public i_2(m component) {
        d = component;
    }
}
