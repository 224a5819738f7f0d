/* Stand-in for com.github.channguyen.rsv.RangeSliderView (channguyen rsv): a slider with five discrete
   positions (indices 0-4) that reports the chosen index to its OnSlideListener. */
package com.github.channguyen.rsv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class RangeSliderView extends SeekBar {

    private static final int RANGES = 5;
    private OnSlideListener listener;

    public RangeSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Always five positions in this stub; the library takes the count from the rangeCount
        // layout attribute.
        setMax(RANGES - 1);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && listener != null) {
                    listener.onSlide(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setInitialIndex(int index) {
        setProgress(index);
    }

    public void setOnSlideListener(OnSlideListener listener) {
        this.listener = listener;
    }

    public interface OnSlideListener {
        void onSlide(int index);
    }
}
