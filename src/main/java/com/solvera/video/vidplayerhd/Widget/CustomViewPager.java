/*
 * A ViewPager with both standard constructors that overrides only touch interception.
 */
package com.solvera.video.vidplayerhd.Widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The slideshow's pager: a ViewPager that the slideshow turns on a timer. It takes every touch
 * itself, before the photo on the slide, so the slideshow's touch listener gets them.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // True for every event, ACTION_DOWN included, so children never receive a gesture and the
        // pager's own handling gets all of it.
        return true;
    }
}
