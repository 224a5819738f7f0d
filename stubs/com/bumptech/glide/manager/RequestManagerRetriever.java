/* Stand-in for com.bumptech.glide.manager.RequestManagerRetriever (Glide 4): get(activity) gives the
   activity's RequestManager. */
package com.bumptech.glide.manager;

import android.app.Activity;

import com.bumptech.glide.RequestManager;

public class RequestManagerRetriever {

    public RequestManager get(Activity activity) {
        // Makes a new one each call, where Glide keeps one per activity.
        return new RequestManager(activity);
    }
}
