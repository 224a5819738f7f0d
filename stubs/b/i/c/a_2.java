/* Stand-in for androidx.core.app.ActivityCompat (AndroidX Core) as written b.i.c.a_2: c = requestPermissions. */
package b.i.c;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class a_2 extends ActivityCompat {

    public static void c(Activity activity, String[] permissions, int requestCode) {
        requestPermissions(activity, permissions, requestCode);
    }
}
