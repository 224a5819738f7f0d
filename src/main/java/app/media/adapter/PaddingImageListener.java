package app.media.adapter;

import android.graphics.Bitmap;
import android.view.View;

import app.media.util.MediaUtils;

public class PaddingImageListener implements c.s.a.b.r.a_2 {
    public final AlbumAdapter2.ViewHolder views;

    public PaddingImageListener(AlbumAdapter2 adapter, AlbumAdapter2.ViewHolder views) {
        this.views = views;
    }

    public void a(String imageUri, View view, Bitmap loadedImage) {
        this.views.imageView.setPadding(0, 0, 0, 0);
    }

    /**
     * A failed load pads the image 45dp on every side; a successful load resets the padding, so
     * reused views don't keep it.
     */
    public void c(String imageUri, View view, c.s.a.b.m.b_2 failReason) {
        int p = MediaUtils.dpToPx(45);
        this.views.imageView.setPadding(p, p, p, p);
    }

    public void b(String imageUri, View view) {
    }

    public void d(String imageUri, View view) {
    }
}
