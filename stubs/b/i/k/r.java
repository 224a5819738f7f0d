/* Stand-in for androidx.core.view.ViewPropertyAnimatorCompat (AndroidX Core): a wrapper of the view's framework
   ViewPropertyAnimator; field a = the view, e(View, listener) = setListener. */
package b.i.k;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.lang.ref.WeakReference;

public class r {

    public WeakReference<View> a;

    r(View view) {
        a = new WeakReference<>(view);
    }

    /** Forwards the start, end and cancel of the view's animations to listener (null removes it). */
    public void e(final View view, final s listener) {
        if (listener == null) {
            view.animate().setListener(null);
            return;
        }
        view.animate().setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.a(view);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.b(view);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.c(view);
            }
        });
    }
}
