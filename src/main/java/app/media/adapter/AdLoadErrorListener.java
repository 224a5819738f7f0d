/*
 * AdListener that AdWrapperAdapter wraps and attaches to each native ad loader it builds for an ad
 * row.
 */
package app.media.adapter;

import com.google.android.gms.ads.AdListener;

public class AdLoadErrorListener extends AdListener {


    public AdLoadErrorListener(AdWrapperAdapter wrapperAdapter) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Load failures are ignored.
    }

}
