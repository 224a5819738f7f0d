/* Stand-in for androidx.core.app.ActivityCompat (AndroidX Core) as written b.i.c.ActivityCompat: asks the
   framework Activity for runtime permissions; the answer comes to onRequestPermissionsResult. */
package b.i.c;

import android.app.Activity;

public class ActivityCompat {

    protected ActivityCompat() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
