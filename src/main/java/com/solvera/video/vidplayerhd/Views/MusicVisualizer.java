/*
 * Draws three bars in paint's colour at random heights, then schedules its own next draw 150 ms
 * later while VISIBLE. The animation is therefore a self-repeating draw loop with no separate
 * timer.
 */
package com.solvera.video.vidplayerhd.Views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Three bars in the given colour that jump to new heights every 150 ms while the view is shown;
 * the queue puts it beside the song that plays.
 */
public class MusicVisualizer extends View {

    private final Paint paint = new Paint();
    private final Random random = new Random();

    public MusicVisualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() / 5f;
        for (int i = 0; i < 3; i++) {
            // Bars and gaps are each a fifth of the width: at 50 px the bars cover 0-10, 20-30 and
            // 40-50.
            float left = width * 2 * i;
            // The top falls within the upper 80%, so each bar is at least a fifth of the height
            // tall.
            canvas.drawRect(left, getHeight() * random.nextFloat() * 0.8f, left + width, getHeight(), paint);
        }
        if (getVisibility() == VISIBLE) {
            // When hidden, the loop stops at its next draw; a later redraw, such as the one
            // setColor asks for, starts it again.
            postInvalidateDelayed(150);
        }
    }
}
