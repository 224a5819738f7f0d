/* Stand-in for androidx.core.view.ViewCompat (AndroidX Core): a(View) = animate(view), one
   ViewPropertyAnimatorCompat per view kept in the static map a. */
package b.i.k;

import android.view.View;

import java.util.WeakHashMap;

public class m {

    public static final WeakHashMap<View, r> a = new WeakHashMap<>();

    protected m() {
    }

    public static r a(View view) {
        r animator = a.get(view);
        if (animator == null) {
            animator = new r(view);
            a.put(view, animator);
        }
        return animator;
    }
}
