/* Stand-in for androidx.multidex.MultiDexApplication (AndroidX MultiDex): a plain framework Application. */
package androidx.multidex;

import android.app.Application;

/**
 * There is no attachBaseContext calling MultiDex.install here, unlike AndroidX.
 */
public class MultiDexApplication extends Application {
}
