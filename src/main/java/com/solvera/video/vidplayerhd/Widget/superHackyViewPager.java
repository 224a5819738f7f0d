/*
 * Wraps ViewPager's two touch entry points in the same catch and leaves all other behaviour to the
 * base class.
 */
package com.solvera.video.vidplayerhd.Widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The viewers' pager. A pinch on a zoomable page can hand it a pointer it does not know, which
 * throws IllegalArgumentException; such a touch is dropped instead.
 */
public class superHackyViewPager extends ViewPager {

    public superHackyViewPager(Context context) {
        super(context);
    }

    public superHackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            // False means the pager does not take over the gesture, so the event goes on to its
            // child.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            // False reports the event as not consumed, so nothing more of that event is handled
            // here.
            return false;
        }
    }
}
