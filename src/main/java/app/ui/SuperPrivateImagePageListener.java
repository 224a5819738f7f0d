package app.ui;

import androidx.viewpager.widget.ViewPager;

import com.solvera.video.vidplayerhd.Activity.superShowPrivateImageActivity;

import app.media.util.GalleryStore;

public class SuperPrivateImagePageListener implements ViewPager.i_2 {
    public final superShowPrivateImageActivity.LoadImagesTask listener;

    public SuperPrivateImagePageListener(superShowPrivateImageActivity.LoadImagesTask loadImagesTask) {
        listener = loadImagesTask;
    }

    @Override
    public void a(int position, float offset, int offsetPixels) {

    }

    @Override
    public void b(int value) {

    }

    @Override
    public void c(int position) {
        // Keeps currentIndex in step with the shown page; the counter is one-based, e.g. position
        // 0 of 5 shows "1 OF 5".
        listener.owner.currentIndex = position;
        listener.owner.titleText.setText((position + 1) + " OF " + GalleryStore.playlists.size());
    }
}
