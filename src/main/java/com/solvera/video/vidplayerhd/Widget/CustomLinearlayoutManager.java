/*
 * Adds nothing to LinearLayoutManager; the context, orientation and reverseLayout flag pass
 * straight to its constructor.
 */
package com.solvera.video.vidplayerhd.Widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The list of the FOLDER tab.
 */
public class CustomLinearlayoutManager extends LinearLayoutManager {

    public CustomLinearlayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
