/*
 * A translate animation bound to one view that sets a chosen visibility on the view when the slide
 * ends. The constructor forwards the four type/value pairs to TranslateAnimation. play attaches
 * the listener, the stored duration and the optional interpolator, then starts itself on the view.
 * It does nothing for a null view or zero duration.
 */
package ui.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;

public class SlideAnimation extends TranslateAnimation{
    public View view;
    public long duration;
    public int visibilityOnEnd;
    public Interpolator interpolator;

    public AnimationListener visibilityListener=new AnimationListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
            // visibilityOnEnd is read when the slide ends, so changing the field before then
            // changes the final visibility.
            view.setVisibility(visibilityOnEnd);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    };

    public SlideAnimation(View view, long duration,Interpolator interpolator,int visibilityOnEnd, int fromXType, float fromXValue, int toXType, float toXValue, int fromYType, float fromYValue, int toYType, float toYValue){
        super(fromXType, fromXValue, toXType, toXValue, fromYType, fromYValue, toYType, toYValue);
        this.view=view;
        this.duration=duration;
        this.visibilityOnEnd=visibilityOnEnd;
        this.interpolator=interpolator;
    }

    public void play(){
        if(view==null){
            return;
        }
        if(duration==0){
            return;
        }
        setAnimationListener(visibilityListener);
        setDuration(duration);
        if(interpolator!=null){
            setInterpolator(interpolator);
        }
        view.startAnimation(this);
    }
}
