/* Stand-in for com.google.android.gms.ads.formats.MediaView (Google Mobile Ads), a service that never
   fills an ad: an empty FrameLayout where an ad's image or video would go. */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
