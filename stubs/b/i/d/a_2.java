/* Stand-in for androidx.core.content.ContextCompat (AndroidX Core) as written b.i.d.a_2:
   a = checkSelfPermission, b = getColor. */
package b.i.d;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class a_2 extends ContextCompat {

    public static int a(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }

    public static int b(Context context, int id) {
        return getColor(context, id);
    }
}
