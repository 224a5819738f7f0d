/* Stand-in for androidx.multidex.MultiDexApplication (AndroidX MultiDex): a plain framework Application. */
package b.t;

import android.app.Application;

public class b_2 extends Application {
}
