/* Stand-in for com.bumptech.glide.RequestBuilder (Glide 4) under the name c.d.a.RequestBuilder: the same
   builder as c.d.a.h_2, with the real member names override and into. */
package c.d.a;

import android.content.Context;
import android.widget.ImageView;

public class RequestBuilder extends h_2 {

    RequestBuilder(Context context, String model) {
        super(context, model);
    }

    public RequestBuilder override(int width, int height) {
        h(width, height);
        return this;
    }

    public void into(ImageView view) {
        A(view);
    }
}
