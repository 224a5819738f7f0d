/* Stand-in for com.bumptech.glide.Glide (Glide 4) under its real name: hands on to c.d.a.b_2. */
package com.bumptech.glide;

import android.content.Context;

import c.d.a.b_2;
import c.d.a.i_2;

public final class Glide {

    public static i_2 with(Context context) {
        return b_2.e(context);
    }
}
