/* Stand-in for com.bumptech.glide.RequestManager (Glide 4) under its obfuscated name c.d.a.i_2: starts a
   load of a file path or URI string; j and k are load under obfuscated names. */
package c.d.a;

import android.content.Context;

public class i_2 {

    private final Context context;

    public i_2(Context context) {
        this.context = context;
    }

    public RequestBuilder load(String model) {
        return new RequestBuilder(context, model);
    }

    public h_2 j(String model) {
        return load(model);
    }

    public h_2 k(String model) {
        return load(model);
    }
}
