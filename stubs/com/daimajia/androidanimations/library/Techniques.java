/* Stand-in for com.daimajia.androidanimations.library.Techniques (AndroidViewAnimations): the one
   technique used, Pulse, scales the view up by 10% and back. */
package com.daimajia.androidanimations.library;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public enum Techniques {
    /**
     * Only Pulse exists in this stub; the library's Techniques lists many more animations.
     */
    Pulse;

    Animator animator(View target) {
        return ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.1f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.1f, 1f));
    }
}
