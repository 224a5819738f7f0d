/*
 * An ImageView that fades its alpha up from 0.2 to full opacity over 200 ms each time it becomes
 * selected; deselecting updates the state without animating.
 */
package com.solvera.video.vidplayerhd.PinLock;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PinImageView extends ImageView {

    @Override
    public void setSelected(boolean selected)
    {
        super.setSelected(selected);

        if(selected)
        {
            ObjectAnimator animation = ObjectAnimator.ofFloat(this, "alpha", 0.2f, 0.4f, 0.8f, 1.0f);
            animation.setDuration(200);
            animation.start();
        }
    }


    public PinImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
