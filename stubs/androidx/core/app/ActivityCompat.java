/* Stand-in for androidx.core.app.ActivityCompat (AndroidX Core): asks the framework Activity for runtime
   permissions; the answer comes to onRequestPermissionsResult. */
package androidx.core.app;

import android.app.Activity;

public class ActivityCompat {

    protected ActivityCompat() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // The stub always calls the API 23 framework method, with none of AndroidX's
        // older-platform fallback to onRequestPermissionsResult.
        activity.requestPermissions(permissions, requestCode);
    }
}
