package app.media.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.solvera.video.vidplayerhd.Utils.ApplicationClass;

/**
 * Sets the album image padding according to how loading ended.
 */
public class ImageLoadPaddingListener implements c.s.a.b.r.a_2 {
    public final AlbumAdapter2.ViewHolder holder;

    public ImageLoadPaddingListener(AlbumAdapter2 albumAdapter, AlbumAdapter2.ViewHolder viewHolder) {
        holder = viewHolder;
    }

    @Override
    public void d(String s, View view) {
    }

    @Override
    public void b(String s, View view) {
    }

    @Override
    public void c(String imageUri, View view, c.s.a.b.m.b_2 failReason) {
        // Pads the fallback image when loading fails.
        int padding = (int) ApplicationClass.getInstance().dpToPx(45, view.getContext());
        holder.imageView.setPadding(padding, padding, padding, padding);
    }

    @Override
    public void a(String s, View view, Bitmap bitmap) {
        // Padding is reset because a recycled holder may still carry the 45 dp failure padding.
        holder.imageView.setPadding(0, 0, 0, 0);
    }
}
