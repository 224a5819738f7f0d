/* Stand-in for GoogleAnalytics' base class (Google Analytics, play-services-analytics) under its
   obfuscated name c.l.b.b.b.c_2 (it has no public name): f = the runnables queued until the service starts; nothing is sent,
   so none is ever queued. */
package c.l.b.b.b;

import java.util.ArrayList;
import java.util.List;

public abstract class c_2 {

    public static final List<Runnable> f = new ArrayList<>();
}
