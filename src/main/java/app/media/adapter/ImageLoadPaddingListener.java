/*
 * Universal Image Loader callback for one AlbumAdapter2 row: it pads the row's image view by 45 dp
 * on every side when loading fails, and removes the padding when loading completes.
 */
package app.media.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import com.solvera.video.vidplayerhd.Utils.ApplicationClass;

public class ImageLoadPaddingListener implements ImageLoadingListener {
    public final AlbumAdapter2.ViewHolder holder;

    public ImageLoadPaddingListener(AlbumAdapter2 albumAdapter, AlbumAdapter2.ViewHolder viewHolder) {
        holder = viewHolder;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Pads the fallback image when loading fails.
        int padding = (int) ApplicationClass.getInstance().dpToPx(45, view.getContext());
        holder.imageView.setPadding(padding, padding, padding, padding);
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // Resetting to zero matters because holders are recycled; a row that failed earlier would
        // otherwise keep its padding.
        holder.imageView.setPadding(0, 0, 0, 0);
    }
}
