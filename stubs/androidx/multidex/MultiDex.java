/* Stand-in for androidx.multidex.MultiDex (AndroidX MultiDex): install has nothing to do where every class is
   already on the class path. */
package androidx.multidex;

import android.content.Context;

public class MultiDex {

    private MultiDex() {
    }

    /**
     * The body is empty here; AndroidX MultiDex loads secondary dex files before API 21 and does
     * nothing on later platforms.
     */
    public static void install(Context context) {
    }
}
