package app.album.ui;

import android.view.animation.Animation;

import b.o.b.a_2;
import b.o.b.r;

/**
 * When the animation ends, this hides the sliding view, clears isAnimating, then runs the
 * transaction and back stack calls.
 */
public class RemoveFragmentAnimationListener implements Animation.AnimationListener {
    public final    TrackListFragment fragment;

    @Override
    public void onAnimationEnd(Animation a) {
        fragment.slidingView.setVisibility(4);
        fragment.isAnimating = false;
        a_2 transaction = new a_2(fragment.g().c0());
        transaction.h(fragment);

        transaction.k();
        // pop the back stack once the fragment has been removed
        r manager = this.fragment.g().c0();
        manager.z(manager.new f_2(null, -1, 0), false);
    }

    @Override
    public void onAnimationRepeat(Animation a) {
    }

    @Override
    public void onAnimationStart(Animation a) {
        // isAnimating stays true from animation start until onAnimationEnd clears it.
        fragment.isAnimating = true;
    }

    public RemoveFragmentAnimationListener(TrackListFragment fragment) {
        this.fragment = fragment;
    }
}
