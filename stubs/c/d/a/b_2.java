/* Stand-in for com.bumptech.glide.Glide (Glide 4) under its obfuscated name c.d.a.b_2: the one Glide;
   b(context) gets it, i is its RequestManagerRetriever; d(activity) and e(context) are with(...). */
package c.d.a;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;

public class b_2 {

    private static b_2 glide;
    public final RequestManagerRetriever i = new RequestManagerRetriever();

    public static synchronized b_2 b(Context context) {
        if (glide == null) glide = new b_2();
        return glide;
    }

    // with(activity)
    public static i_2 d(Activity activity) {
        return b(activity).i.d(activity);
    }

    // with(context)
    public static i_2 e(Context context) {
        return new i_2(context);
    }
}
