/*
 * An alpha animation bound to one view that also sets the view's visibility around the fade. play
 * picks the fade-out listener when alpha decreases and the fade-in listener otherwise. It then
 * applies the stored duration and optional interpolator and starts itself on the view.
 */
package ui.animation;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Interpolator;

public class FadeAnimation extends AlphaAnimation {
    public View view;
    public float fromAlpha;
    public float toAlpha;
    public long duration;
    public Interpolator interpolator;

    /**
     * The fade-in listener hides the view while it runs and makes it VISIBLE at the end; for
     * example, 0 to 1 ends with the view shown.
     */
    public AnimationListener fadeInListener=new AnimationListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
            view.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
            view.setVisibility(View.INVISIBLE);
        }
    };
    /**
     * The fade-out listener keeps the view visible while it runs and sets it INVISIBLE when it
     * ends.
     */
    public AnimationListener fadeOutListener=new AnimationListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
            view.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
            view.setVisibility(View.VISIBLE);
        }
    };

    /**
     * The alphas are also kept in fields because play compares them to choose a listener.
     */
    public FadeAnimation(View view,long duration,float fromAlpha, float toAlpha,Interpolator interpolator){
        super(fromAlpha,toAlpha);
        this.view=view;
        this.duration=duration;
        this.fromAlpha=fromAlpha;
        this.toAlpha=toAlpha;
        this.interpolator=interpolator;
    }

    public void play(){
        // A null view, equal alphas or zero duration make play return without starting anything.
        if(view==null){
            return;
        }
        if(fromAlpha==toAlpha){
            return;
        }
        if(duration==0){
            return;
        }
        AnimationListener listener;
        if(fromAlpha>toAlpha){
            listener=fadeOutListener;
        }
        else{
            listener=fadeInListener;
        }
        setAnimationListener(listener);
        setDuration(duration);
        if(interpolator!=null){
            setInterpolator(interpolator);
        }
        view.startAnimation(this);
    }
}
