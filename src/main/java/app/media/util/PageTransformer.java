/*
 * Chooses the ViewPager page animation by type: for type 2 each page goes to ZoomPageTransformer,
 * and for any other type pages are left untouched.
 */
package app.media.util;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The viewers' page animation, chosen by type: 2 zooms the pages in and out as they move.
 */
public class PageTransformer implements ViewPager.PageTransformer {

    public final int type;

    public PageTransformer(int type) {
        this.type = type;
    }

    @Override
    public void transformPage(View page, float position) {
        if (type == 2) {
            new ZoomPageTransformer().transformPage(page, position);
        }
    }
}
