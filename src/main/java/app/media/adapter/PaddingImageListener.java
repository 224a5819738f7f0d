/*
 * Adjusts an album cell's image padding after a load: success clears the padding so the picture
 * fills the view, and failure insets it by 45 dp on every side.
 */
package app.media.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import app.media.util.MediaUtils;

public class PaddingImageListener implements ImageLoadingListener {
    public final AlbumAdapter2.ViewHolder views;

    public PaddingImageListener(AlbumAdapter2 adapter, AlbumAdapter2.ViewHolder views) {
        this.views = views;
    }

    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        this.views.imageView.setPadding(0, 0, 0, 0);
    }

    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        int p = MediaUtils.dpToPx(45);
        this.views.imageView.setPadding(p, p, p, p);
    }

    /**
     * Cancelled and started loads leave the padding as it was.
     */
    public void onLoadingCancelled(String imageUri, View view) {
    }

    public void onLoadingStarted(String imageUri, View view) {
    }
}
