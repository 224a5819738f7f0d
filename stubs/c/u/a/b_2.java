/* Stand-in for YoYo's end listener (AndroidViewAnimations, made by AnimationComposer.onEnd): an
   animator listener that hands the ended animator to an AnimatorCallback. */
package c.u.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class b_2 extends AnimatorListenerAdapter {

    private final a_2.c_2 callback;

    // The composer is the one the listener is added to; nothing more is needed from it.
    public b_2(a_2.b_2 composer, a_2.c_2 callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        callback.a(animation);
    }
}
