package app.media.util;

import android.view.View;

import b.i.k.m;
import b.i.k.r;
import b.i.k.s;

import com.solvera.video.vidplayerhd.Activity.ActivityPlayer;

public class ViewAnimationHost {

    public View view;
    public ViewAnimationHost(View view) {
        this.view = view;
    }

    public static class ViewAnimationHolder {

        /**
         * Set after construction; while it is null, the end callback hides nothing.
         */
        public PlayerCallback listener;

        public final r animator;

        /**
         * The end listener is attached only if the view held by the a reference is still present;
         * otherwise no listener is set.
         */
        public ViewAnimationHolder(ViewAnimationHost host) {
            this.animator = m.a(host.view);
            HideOnAnimationEndListener listener = new HideOnAnimationEndListener(this);
            View view = this.animator.a.get();
            if(view != null) {
                this.animator.e(view, listener);
            }
        }
    }

    public static class HideOnAnimationEndListener implements s {

        public ViewAnimationHolder holder;
        public HideOnAnimationEndListener(ViewAnimationHolder holder) {
            this.holder = holder;
        }

        @Override
        public void a(View view) {
            // Nothing to do when the animation starts.
        }

        @Override
        public void b(View view) {
            // If the holder or its listener is null, nothing is hidden. The listener must be an
            // ActivityPlayer.InfoTextHider.EndCallback, or the cast throws ClassCastException.
            if(holder != null) {
                PlayerCallback listener = holder.listener;
                if (listener != null) {
                    ((ActivityPlayer.InfoTextHider.EndCallback) listener).outer.activity.infoText.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void c(View view) {
            // Nothing to do when the animation is cancelled.
        }
    }
}
