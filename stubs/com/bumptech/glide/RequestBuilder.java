/* Stand-in for com.bumptech.glide.RequestBuilder (Glide 4): into(view) shows the placeholder, then
   decodes the file or content URI with BitmapFactory (or takes a video's frame with
   MediaMetadataRetriever) and sets it into the ImageView. It decodes at once on the calling thread;
   network URLs are not loaded (the placeholder stays). */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import com.bumptech.glide.request.RequestOptions;

public class RequestBuilder extends RequestOptions {

    private final Context context;
    private final String model;

    RequestBuilder(Context context, String model) {
        this.context = context;
        this.model = model;
    }

    @Override
    public RequestBuilder placeholder(int resId) {
        super.placeholder(resId);
        return this;
    }

    @Override
    public RequestBuilder override(int width, int height) {
        super.override(width, height);
        return this;
    }

    @Override
    public RequestBuilder apply(RequestOptions options) {
        super.apply(options);
        return this;
    }

    public void into(ImageView view) {
        if (placeholder != 0) view.setImageResource(placeholder);
        else view.setImageDrawable(null);
        // Glide waits for layout to learn the view's size, but here it is read at once, so before
        // layout w and h are 0, the loop keeps sample 1 and the image is decoded at full size.
        int w = width > 0 ? width : view.getWidth(), h = height > 0 ? height : view.getHeight();
        Bitmap bitmap = model == null ? null : decode(w, h);
        if (bitmap != null) view.setImageBitmap(bitmap);
    }

    private Bitmap decode(int w, int h) {
        String path = null;
        Uri uri = null;
        if (model.startsWith("/")) {
            path = model;
        } else {
            uri = Uri.parse(model);
            String scheme = uri.getScheme();
            if ("file".equals(scheme)) path = uri.getPath();
            else if (!"content".equals(scheme) && !"android.resource".equals(scheme)) return null;
        }
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            decodeStream(path, uri, o);
            if (o.outWidth > 0 && o.outHeight > 0) {
                // Downsample by powers of two while staying at least the wanted size
                int sample = 1;
                // For example, a 4000x3000 image wanted at 500x500 gives sample 4 and a 1000x750
                // bitmap, which Glide would scale further to fit the view.
                while (w > 0 && h > 0 && o.outWidth / (sample * 2) >= w && o.outHeight / (sample * 2) >= h) {
                    sample *= 2;
                }
                o.inJustDecodeBounds = false;
                o.inSampleSize = sample;
                Bitmap b = decodeStream(path, uri, o);
                if (b != null) return b;
            }
            try (MediaMetadataRetriever r = new MediaMetadataRetriever()) {
                if (path != null) r.setDataSource(path);
                else r.setDataSource(context, uri);
                return r.getFrameAtTime(-1); // any frame, as Glide takes it
            }
        } catch (Exception e) {
            return null;
        }
    }

    private Bitmap decodeStream(String path, Uri uri, BitmapFactory.Options o) throws IOException {
        try (InputStream in = path != null ? new FileInputStream(path)
                : context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, o);
        }
    }
}
