/* Stand-in for androidx.core.view.GestureDetectorCompat (AndroidX Core): field a is the implementation (b_2),
   whose field a is the framework GestureDetector that does the work. */
package b.i.k;

import android.content.Context;
import android.view.GestureDetector;

public class d_2 {

    public final b_2 a;

    public d_2(Context context, GestureDetector.OnGestureListener listener) {
        a = new b_2(context, listener);
    }

    /* Stand-in for GestureDetectorCompat's framework-backed implementation. */
    public static class b_2 {

        public final GestureDetector a;

        b_2(Context context, GestureDetector.OnGestureListener listener) {
            a = new GestureDetector(context, listener);
        }
    }
}
