/*
 * Animation listener that removes its TrackListFragment when the exit animation ends. The
 * fragment's isAnimating flag is true while the animation runs. At the end the sliding view is
 * hidden, the flag is cleared and the removal is committed.
 */
package app.album.ui;

import android.view.animation.Animation;

import androidx.fragment.app.FragmentTransaction;

public class RemoveFragmentAnimationListener implements Animation.AnimationListener {
    public final    TrackListFragment fragment;

    @Override
    public void onAnimationEnd(Animation a) {
        // 4 is View.INVISIBLE.
        fragment.slidingView.setVisibility(4);
        fragment.isAnimating = false;
        FragmentTransaction transaction = fragment.requireActivity().getSupportFragmentManager().beginTransaction();
        transaction.remove(fragment);

        transaction.commit();
        // pop the back stack once the fragment has been removed
        this.fragment.requireActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onAnimationRepeat(Animation a) {
    }

    @Override
    public void onAnimationStart(Animation a) {
        fragment.isAnimating = true;
    }

    public RemoveFragmentAnimationListener(TrackListFragment fragment) {
        this.fragment = fragment;
    }
}
