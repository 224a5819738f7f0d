/*
 * Callback that the loader built in AdWrapperAdapter invokes with a loaded unified native ad. It
 * shows the row's ad view, binds the asset views through mapNativeAdAssets and copies the
 * headline, body, call to action and icon into them. Last, it registers the ad with the view.
 */
package app.media.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class NativeAdBinder implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final AdWrapperAdapter adapter;
    public final AdWrapperAdapter.AdViewHolder holder;

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {

        holder.adView.setVisibility(View.VISIBLE);



        // Set other ad assets.
        adapter.mapNativeAdAssets(holder.adView);


        ((TextView) holder.adView.getHeadlineView()).setText(nativeAd.getHeadline());


        // A missing body is hidden with INVISIBLE, which keeps its space in the layout; the icon
        // below uses GONE instead and frees its space.
        if (nativeAd.getBody() == null) {
            holder.adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            holder.adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) holder.adView.getBodyView()).setText(nativeAd.getBody());
        }

        // The call-to-action view is cast to Button, and the headline and body views to TextView,
        // so the ad layout must use those view types or this throws ClassCastException.
        if (nativeAd.getCallToAction() == null) {
            holder.adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            holder.adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) holder.adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            holder.adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) holder.adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            holder.adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Call the UnifiedNativeAdView's setNativeAd method to register the
        // NativeAdObject.
        holder.adView.setNativeAd(nativeAd);

        nativeAd.f();

    }

    /**
     * Holds the adapter for its asset mapping and the row whose ad view is filled.
     */
    public NativeAdBinder(AdWrapperAdapter adapter, AdWrapperAdapter.AdViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
