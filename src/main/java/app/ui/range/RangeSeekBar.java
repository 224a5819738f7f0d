/*
 * Draws a grey track with a blue selected span and two thumbs, and turns touches into fractions of
 * the track. Thumb positions live in lower and upper, and lower is never above upper. fraction
 * maps values to fractions, value maps them back, and x maps them to pixels. ACTION_DOWN picks
 * which thumb a gesture drags, and each later move updates that thumb, redraws and reports the
 * range.
 */
package app.ui.range;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar from min to max with two thumbs that pick a range inside it. Dragging a thumb (the one
 * nearer the finger) moves that end of the range, never past the other thumb, and tells the
 * listener the new range at each move.
 */
public class RangeSeekBar<T extends Number> extends View {

    /**
     * Told the selected range each time a thumb moves.
     */
    public interface OnRangeSeekBarChangeListener<T> {
        void onRangeChanged(RangeSeekBar slider, T lower, T upper);
    }

    private final T min;
    private final T max;
    // The thumbs as fractions of the bar, 0 at min and 1 at max
    private double lower = 0, upper = 1;
    private boolean draggingLower;
    private OnRangeSeekBarChangeListener<T> listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Thumb radius is 12 dp in pixels; it insets the track at both ends and sets the view height.
     */
    private final float thumbRadius;

    public RangeSeekBar(T min, T max, Context context) {
        super(context);
        this.min = min;
        this.max = max;
        thumbRadius = 12 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        this.listener = listener;
    }

    public void setSelectedMinValue(T value) {
        lower = Math.min(fraction(value), upper);
        invalidate();
    }

    public void setSelectedMaxValue(T value) {
        upper = Math.max(fraction(value), lower);
        invalidate();
    }

    private double fraction(T value) {
        double span = max.doubleValue() - min.doubleValue();
        // A zero or negative span gives 0; otherwise the value is clamped to 0..1, e.g. min 0, max
        // 200 and value 50 give 0.25.
        return span <= 0 ? 0 : Math.max(0, Math.min(1, (value.doubleValue() - min.doubleValue()) / span));
    }

    @SuppressWarnings("unchecked")
    private T value(double fraction) {
        double value = min.doubleValue() + fraction * (max.doubleValue() - min.doubleValue());
        // Integer bars get the rounded int; any other type gets the double itself.
        Number number = min instanceof Integer ? (Number) (int) Math.round(value) : (Number) value;
        return (T) number;
    }

    private float x(double fraction) {
        // The track runs from thumbRadius to width minus thumbRadius, so thumbs at the ends stay
        // inside; with radius 24 and width 248, fraction 0.5 lands at 124.
        return (float) (thumbRadius + fraction * (getWidth() - 2 * thumbRadius));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is always three radii, whatever the parent offers.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), (int) (thumbRadius * 3));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(thumbRadius / 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(x(0), y, x(1), y, paint);
        paint.setColor(Color.rgb(0x15, 0x65, 0xC0));
        canvas.drawLine(x(lower), y, x(upper), y, paint);
        canvas.drawCircle(x(lower), y, thumbRadius, paint);
        canvas.drawCircle(x(upper), y, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The inverse of x, clamped so a finger beyond either end pins the thumb there.
        double fraction = Math.max(0, Math.min(1, (event.getX() - thumbRadius) / (getWidth() - 2 * thumbRadius)));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb wins; when both sit on one spot the distances tie, so a touch
                // left of it takes lower and any other touch takes upper.
                draggingLower = Math.abs(fraction - lower) < Math.abs(fraction - upper)
                        || (lower == upper && fraction < lower);
                // Keeps a scrolling parent from taking the drag away.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (draggingLower) {
                    lower = Math.min(fraction, upper);
                } else {
                    upper = Math.max(fraction, lower);
                }
                invalidate();
                if (listener != null) {
                    listener.onRangeChanged(this, value(lower), value(upper));
                }
                return true;
            default:
                return true;
        }
    }
}
