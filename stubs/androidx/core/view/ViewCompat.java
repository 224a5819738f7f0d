/* Stand-in for androidx.core.view.ViewCompat (AndroidX Core): animate(view) gives one
   ViewPropertyAnimatorCompat per view, kept in a static map. */
package androidx.core.view;

import android.view.View;

import java.util.WeakHashMap;

public class ViewCompat {

    private static final WeakHashMap<View, ViewPropertyAnimatorCompat> animators = new WeakHashMap<>();

    protected ViewCompat() {
    }

    public static ViewPropertyAnimatorCompat animate(View view) {
        ViewPropertyAnimatorCompat animator = animators.get(view);
        if (animator == null) {
            animator = new ViewPropertyAnimatorCompat(view);
            animators.put(view, animator);
        }
        return animator;
    }
}
