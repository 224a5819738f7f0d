package app.album.ui;

import android.animation.Animator;

/**
 * Every callback is empty, and the constructor keeps nothing from its argument.
 */
public class AnimatorAdapter
        implements c.u.a.a_2.c_2 {

    @Override
    public void a(Animator animation)
    {
    }

    public AnimatorAdapter(final MomentClickListener onClickListener) {
    }
}
