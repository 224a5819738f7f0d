/* Stand-in for androidx.multidex.MultiDex (AndroidX MultiDex): e(Context) = install, nothing to do where every
   class is already on the class path. */
package b.t;

import android.content.Context;

public class a_2 {

    private a_2() {
    }

    public static void e(Context context) {
    }
}
