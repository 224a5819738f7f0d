/*
 * Adds nothing to GridLayoutManager: both arguments pass straight through, and spanCount sets the
 * number of columns.
 */
package com.solvera.video.vidplayerhd.Widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The grid of the status tabs.
 */
public class CustomGridlayoutManager extends GridLayoutManager {

    public CustomGridlayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
