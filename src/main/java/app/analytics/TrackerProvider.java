/*
 * Keeps one lazily built analytics Tracker per Target for the whole app. initialize creates the
 * shared instance from the application context, and getInstance returns it, which is null until
 * initialize has run. getTracker builds a target's tracker on its first request, stores it in the
 * map and returns the stored one on every later call. It is synchronized, so concurrent first
 * requests build only one tracker.
 */
package app.analytics;

import android.content.Context;

import c.l.b.b.b.c_2;
import c.l.b.b.g.e.r1;
import c.l.b.b.g.e.t1;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.solvera.video.vidplayerhd.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TrackerProvider {

    public final Context context;
    public final Map<Target, Tracker> trackers = new HashMap<>();
    public static TrackerProvider instance;

    public TrackerProvider(Context context) {
        // Holding the application context keeps the provider from retaining the activity or
        // service that created it.
        this.context = context.getApplicationContext();
    }

    /**
     * Called once when the application starts.
     */
    public static synchronized void initialize(Context context) {
        // A repeated call replaces the instance, which drops any trackers already built.
        instance = new TrackerProvider(context);
    }

    public static synchronized TrackerProvider getInstance() {
        return instance;
    }

    synchronized public Tracker getTracker(Target target) {
        if (!trackers.containsKey(target)) {
            switch (target) {
                case APP:
                    Context context = this.context;
                    List<Runnable> l = c_2.f;

                    GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);

                    // Builds the tracker from its XML configuration
                    Tracker tracker;
                    synchronized (analytics) {
                        tracker = new Tracker(analytics.d, null);
                        t1 config = new r1(analytics.d).i0(R.xml.app_tracker);
                        if (config != null) {
                            tracker.o0(config);
                        }
                        tracker.i0();
                    }

                    trackers.put(Target.APP, tracker);
                    break;

                default:
                    // APP is the only case, so any Target constant added later fails here.
                    throw new IllegalArgumentException("Unhandled analytics target " + target);
            }
        }

        return trackers.get(target);
    }

    public enum Target {
        APP
    }
}
