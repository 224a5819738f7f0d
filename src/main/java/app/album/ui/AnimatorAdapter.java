/*
 * Implements YoYo's AnimatorCallback with an empty call method, so a finished animation triggers
 * nothing here.
 */
package app.album.ui;

import android.animation.Animator;

public class AnimatorAdapter
        implements com.daimajia.androidanimations.library.YoYo.AnimatorCallback {

    @Override
    public void call(Animator animation)
    {
    }

    public AnimatorAdapter(final MomentClickListener onClickListener) {
    }
}
