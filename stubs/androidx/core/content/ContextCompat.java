/* Stand-in for androidx.core.content.ContextCompat (AndroidX Core): colour and permission look-ups through the
   framework Context. */
package androidx.core.content;

import android.content.Context;

public class ContextCompat {

    protected ContextCompat() {
    }

    public static int getColor(Context context, int id) {
        // The stub always calls the API 23 Context methods, where AndroidX falls back on older
        // platforms.
        return context.getColor(id);
    }

    /** PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1). */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
