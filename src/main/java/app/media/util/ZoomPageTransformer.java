/*
 * Scales each ViewPager page about its centre by its distance from the current position, and hides
 * pages lying more than one page away.
 */
package app.media.util;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ZoomPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // Position 0 gives scale 1; positions -0.25 and 0.25 both give 0.75.
        float scale = position < 0 ? position + 1f : Math.abs(1f - position);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setPivotX(page.getWidth() * .5f);
        page.setPivotY(page.getHeight() * .5f);
        page.setAlpha(position >= -1f && position <= 1f ? 1f - (scale - 1f) : 0f);
    }
}
