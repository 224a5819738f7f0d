/* Stand-in for com.bumptech.glide.RequestManager (Glide 4): starts a load of a file path or URI string. */
package com.bumptech.glide;

import android.content.Context;

public class RequestManager {

    private final Context context;

    public RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder load(String model) {
        return new RequestBuilder(context, model);
    }
}
