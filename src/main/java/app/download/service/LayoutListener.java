/*
 * Reads FloatingService's root view measured width once, after its first global layout.
 */
package app.download.service;

import android.view.ViewTreeObserver;

import com.solvera.video.vidplayerhd.Service.FloatingService;

/**
 * Measures the root view once, after its first layout pass
 *
 */
public class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final FloatingService service;

    public LayoutListener(FloatingService floatingService) {
        service = floatingService;
    }

    public void onGlobalLayout() {
        // Removed first, so later layout passes never call this again.
        service.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        service.rootView.getMeasuredWidth();
    }
}
