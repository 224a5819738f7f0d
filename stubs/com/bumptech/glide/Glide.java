/* Stand-in for com.bumptech.glide.Glide (Glide 4): with(...) gives the RequestManager of an activity
   (through its RequestManagerRetriever) or of a context. */
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;

public final class Glide {

    private static final RequestManagerRetriever retriever = new RequestManagerRetriever();

    public static RequestManager with(Activity activity) {
        return retriever.get(activity);
    }

    public static RequestManager with(Context context) {
        // Makes a new manager each call, where Glide reuses one app-wide manager.
        return new RequestManager(context);
    }
}
