/* Stand-in for com.daimajia.androidanimations.library.YoYo (AndroidViewAnimations): a(technique) gives
   a composer b_2 (d = delay, c = duration in ms, a = listeners) whose a(view) plays the technique on
   the view through android.animation; c_2 = AnimatorCallback. */
package c.u.a;

import android.animation.Animator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class a_2 {

    // with(technique)
    public static b_2 a(d_2 technique) {
        return new b_2(technique);
    }

    /** AnimationComposer. */
    public static class b_2 {
        public final List<Animator.AnimatorListener> a = new ArrayList<>();
        public long c = 1000;
        public long d;
        private final d_2 technique;

        b_2(d_2 technique) {
            this.technique = technique;
        }

        // playOn(view)
        public void a(View target) {
            Animator animator = technique.animator(target);
            animator.setDuration(c);
            animator.setStartDelay(d);
            for (Animator.AnimatorListener listener : a) {
                animator.addListener(listener);
            }
            animator.start();
        }
    }

    /** AnimatorCallback: a(animator) = call(animator). */
    public interface c_2 {
        void a(Animator animator);
    }
}
