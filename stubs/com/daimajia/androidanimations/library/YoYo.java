/* Stand-in for com.daimajia.androidanimations.library.YoYo (AndroidViewAnimations): with(technique)
   gives an AnimationComposer whose playOn(view) plays the technique on the view through
   android.animation, with the delay, duration and end callbacks set on it. */
package com.daimajia.androidanimations.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class YoYo {

    public static AnimationComposer with(Techniques technique) {
        return new AnimationComposer(technique);
    }

    public static class AnimationComposer {
        private final List<Animator.AnimatorListener> callbacks = new ArrayList<>();
        private long duration = 1000;
        private long delay;
        private final Techniques technique;

        AnimationComposer(Techniques technique) {
            this.technique = technique;
        }

        public AnimationComposer delay(long delay) {
            this.delay = delay;
            return this;
        }

        public AnimationComposer duration(long duration) {
            this.duration = duration;
            return this;
        }

        // The listener hands the ended animator to the callback.
        public AnimationComposer onEnd(final AnimatorCallback callback) {
            callbacks.add(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    callback.call(animation);
                }
            });
            return this;
        }

        /**
         * Returns nothing in this stub; the library's playOn returns a YoYoString handle that can
         * stop the animation.
         */
        public void playOn(View target) {
            Animator animator = technique.animator(target);
            animator.setDuration(duration);
            animator.setStartDelay(delay);
            for (Animator.AnimatorListener listener : callbacks) {
                animator.addListener(listener);
            }
            animator.start();
        }
    }

    public interface AnimatorCallback {
        void call(Animator animator);
    }
}
