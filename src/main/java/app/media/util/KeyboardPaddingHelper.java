/*
 * Keeps a view's bottom padding equal to the on-screen keyboard height. The constructor registers
 * a global layout listener on the activity's decor view. On each layout pass the listener compares
 * the screen height with the bottom of the visible window frame and pads paddingView by the
 * difference, or back to zero.
 */
package app.media.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardPaddingHelper {

    public View contentView;
    public View paddingView;

    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // обчислюємо висоту клавіатури
            Rect r = new Rect();
            contentView.getWindowVisibleDisplayFrame(r);
            int appViewHeight = contentView.getContext().getResources().getDisplayMetrics().heightPixels;

            // Example: heightPixels 2000 and r.bottom 1200 give 800, so the view gets 800 px of
            // bottom padding; with no keyboard r.bottom equals the height and the result is 0.
            int keyboardHeight = appViewHeight - r.bottom;
            if (keyboardHeight != 0) {
                // setPadding is called only when the value changes, which avoids repeated layout
                // requests from inside this layout callback.
                if (paddingView.getPaddingBottom() != keyboardHeight) {
                    paddingView.setPadding(0, 0, 0, keyboardHeight);
                }
            } else {
                if (paddingView.getPaddingBottom() != 0) {
                    paddingView.setPadding(0, 0, 0, 0);
                }
            }
        }
    };

    public KeyboardPaddingHelper(final Activity activity, final View paddingView) {
        this.contentView = activity.getWindow().getDecorView();
        this.paddingView = paddingView;

        // The listener starts receiving layout passes from this point on.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }



}
