/* Stand-in for com.github.chrisbanes.photoview.PhotoView (chrisbanes PhotoView) under its obfuscated
   name c.g.a.g_2: the same zoomable ImageView, built in code. */
package c.g.a;

import android.content.Context;

import com.github.chrisbanes.photoview.PhotoView;

public class g_2 extends PhotoView {

    public g_2(Context context) {
        super(context);
    }
}
