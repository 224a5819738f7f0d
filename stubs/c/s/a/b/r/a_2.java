/* Stand-in for com.nostra13.universalimageloader.core.listener.ImageLoadingListener (UIL 1.9.5):
   a real listener whose callbacks go to the obfuscated d = onLoadingStarted, c = onLoadingFailed,
   a = onLoadingComplete, b = onLoadingCancelled. */
package c.s.a.b.r;

import android.graphics.Bitmap;
import android.view.View;

import c.s.a.b.m.b_2;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public interface a_2 extends ImageLoadingListener {
    void d(String imageUri, View view);

    void c(String imageUri, View view, b_2 failReason);

    void a(String imageUri, View view, Bitmap loadedImage);

    void b(String imageUri, View view);

    @Override
    default void onLoadingStarted(String imageUri, View view) {
        d(imageUri, view);
    }

    @Override
    default void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        c(imageUri, view, new b_2(failReason.getType(), failReason.getCause()));
    }

    @Override
    default void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        a(imageUri, view, loadedImage);
    }

    @Override
    default void onLoadingCancelled(String imageUri, View view) {
        b(imageUri, view);
    }
}
