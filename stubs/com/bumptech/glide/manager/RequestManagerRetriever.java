/* Stand-in for com.bumptech.glide.manager.RequestManagerRetriever (Glide 4), reached by the code only as
   Glide's field i (its obfuscated name is never written, so it keeps the real one): d(activity) gives
   the activity's RequestManager. */
package com.bumptech.glide.manager;

import android.app.Activity;

import c.d.a.i_2;

public class RequestManagerRetriever {

    public i_2 d(Activity activity) {
        return new i_2(activity);
    }
}
