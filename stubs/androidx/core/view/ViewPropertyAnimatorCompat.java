/* Stand-in for androidx.core.view.ViewPropertyAnimatorCompat (AndroidX Core): a wrapper of the view's framework
   ViewPropertyAnimator, holding the view by a weak reference. */
package androidx.core.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * This stub offers only setListener; the AndroidX class also forwards alpha, translation,
 * duration, start and the other animator calls.
 */
public class ViewPropertyAnimatorCompat {

    private final WeakReference<View> view;

    ViewPropertyAnimatorCompat(View view) {
        this.view = new WeakReference<>(view);
    }

    /** Forwards the start, end and cancel of the view's animations to listener (null removes it);
        does nothing once the view is gone. */
    public ViewPropertyAnimatorCompat setListener(ViewPropertyAnimatorListener listener) {
        View view = this.view.get();
        if (view != null) {
            setListenerInternal(view, listener);
        }
        return this;
    }

    private void setListenerInternal(final View view, final ViewPropertyAnimatorListener listener) {
        if (listener == null) {
            view.animate().setListener(null);
            return;
        }
        view.animate().setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onAnimationStart(view);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd(view);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.onAnimationCancel(view);
            }
        });
    }
}
