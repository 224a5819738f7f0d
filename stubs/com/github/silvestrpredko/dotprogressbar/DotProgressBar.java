/* Stand-in for com.github.silvestrpredko.dotprogressbar.DotProgressBar (dot-progress-bar): an
   indeterminate progress view drawing three dots, one of which is highlighted in turn while shown. */
package com.github.silvestrpredko.dotprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DotProgressBar extends View {

    private static final int DOTS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int active;

    public DotProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / (float) DOTS;
        float radius = Math.min(step, getHeight()) / 4f;
        for (int i = 0; i < DOTS; i++) {
            paint.setColor(i == active ? 0xFF888888 : 0x55888888);
            canvas.drawCircle(step * (i + 0.5f), getHeight() / 2f, i == active ? radius * 1.4f : radius, paint);
        }
        // Move on to the next dot while the bar is on screen.
        if (isShown()) {
            active = (active + 1) % DOTS;
            postInvalidateDelayed(300);
        }
    }
}
