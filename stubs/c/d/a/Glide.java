/* Stand-in for com.bumptech.glide.Glide (Glide 4) under the name c.d.a.Glide: hands on to c.d.a.b_2. */
package c.d.a;

import android.content.Context;

public final class Glide {

    public static i_2 with(Context context) {
        return b_2.e(context);
    }
}
