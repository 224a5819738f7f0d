/* Stand-in for com.google.android.gms.analytics.GoogleAnalytics (Google Analytics): getInstance(context)
   gives the app's one instance; d = the analytics component that trackers are built on. Sends nothing. */
package com.google.android.gms.analytics;

import android.content.Context;

import c.l.b.b.b.c_2;
import c.l.b.b.g.e.m;

public final class GoogleAnalytics extends c_2 {

    public final m d;

    public GoogleAnalytics(m component) {
        d = component;
    }

    public static GoogleAnalytics getInstance(Context context) {
        return m.get(context).getAnalytics();
    }
}
