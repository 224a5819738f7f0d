/*
 * Wraps a view so it can be animated through ViewCompat. ViewAnimationHolder creates the animator
 * for the host's view and attaches a HideOnAnimationEndListener that points back to the holder.
 * When the animation ends, the holder's listener, if set, is cast to
 * ActivityPlayer.InfoTextHider.EndCallback and that activity's infoText is hidden.
 */
package app.media.util;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import com.solvera.video.vidplayerhd.Activity.ActivityPlayer;

public class ViewAnimationHost {

    public View view;
    public ViewAnimationHost(View view) {
        this.view = view;
    }

    public static class ViewAnimationHolder {

        /**
         * This field is read only when the animation ends, so it may be assigned after
         * construction. Any non-null value must be an ActivityPlayer.InfoTextHider.EndCallback or
         * the cast throws.
         */
        public PlayerCallback listener;

        public final ViewPropertyAnimatorCompat animator;

        /**
         * The end listener is attached only if the animator's view is still present;
         * otherwise no listener is set.
         */
        public ViewAnimationHolder(ViewAnimationHost host) {
            this.animator = ViewCompat.animate(host.view);
            HideOnAnimationEndListener listener = new HideOnAnimationEndListener(this);
            this.animator.setListener(listener);
        }
    }

    public static class HideOnAnimationEndListener implements ViewPropertyAnimatorListener {

        public ViewAnimationHolder holder;
        public HideOnAnimationEndListener(ViewAnimationHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onAnimationStart(View view) {
            // Nothing to do when the animation starts.
        }

        @Override
        public void onAnimationEnd(View view) {
            // With no holder or no callback, the end of the animation changes nothing.
            if(holder != null) {
                PlayerCallback listener = holder.listener;
                if (listener != null) {
                    ((ActivityPlayer.InfoTextHider.EndCallback) listener).outer.activity.infoText.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onAnimationCancel(View view) {
            // Nothing to do when the animation is cancelled.
        }
    }
}
