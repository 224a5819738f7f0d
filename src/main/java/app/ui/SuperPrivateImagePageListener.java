/*
 * Tracks page changes in the private image viewer. Selecting a page stores its index on the owning
 * activity and shows a one-based counter over GalleryStore.playlists, while scroll events are
 * ignored.
 */
package app.ui;

import androidx.viewpager.widget.ViewPager;

import com.solvera.video.vidplayerhd.Activity.superShowPrivateImageActivity;

import app.media.util.GalleryStore;

public class SuperPrivateImagePageListener implements ViewPager.OnPageChangeListener {
    public final superShowPrivateImageActivity.LoadImagesTask listener;

    public SuperPrivateImagePageListener(superShowPrivateImageActivity.LoadImagesTask loadImagesTask) {
        listener = loadImagesTask;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int value) {

    }

    @Override
    public void onPageSelected(int position) {
        listener.owner.currentIndex = position;
        // With page index 2 selected and 10 entries, the title reads "3 OF 10".
        listener.owner.titleText.setText((position + 1) + " OF " + GalleryStore.playlists.size());
    }
}
