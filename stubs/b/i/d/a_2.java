/* Stand-in for androidx.core.content.ContextCompat (AndroidX Core) as written b.i.d.a_2: b = getColor. */
package b.i.d;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class a_2 extends ContextCompat {

    public static int b(Context context, int id) {
        return getColor(context, id);
    }
}
