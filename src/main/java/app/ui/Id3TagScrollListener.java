/*
 * Gives the tag editor's cover a parallax effect by shifting it up as the scroll view scrolls;
 * coverLayout's parent must be a LinearLayout for the cast.
 */
package app.ui;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.solvera.video.vidplayerhd.Activity.Id3TagEditorActivity;

public final class Id3TagScrollListener implements ViewTreeObserver.OnScrollChangedListener {

    public final Id3TagEditorActivity activity;

    public Id3TagScrollListener(Id3TagEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollChanged() {
        // Moves the cover up at a third of the scroll speed
        int scrollY = activity.scrollView.getScrollY();
        // Example: scrollY 300 gives topMargin -100; integer division truncates, so scrollY 2
        // gives 0. Setting the params again makes the layout apply the new margin.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.coverLayout.getLayoutParams();
        layoutParams.topMargin = -scrollY/3;
        activity.coverLayout.setLayoutParams(layoutParams);
    }

}
