package app.media.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import c.l.b.b.g.a.e5;

/**
 * Fills an AdViewHolder's UnifiedNativeAdView once a native ad has loaded.
 */
public class NativeAdBinder implements c.l.b.b.a.u.k.a_2 {

    public final AdWrapperAdapter adapter;
    public final AdWrapperAdapter.AdViewHolder holder;

    @Override
    public void m(c.l.b.b.a.u.k nativeAd) {

        // mapNativeAdAssets must run before the get...View calls below. The icon view is only
        // registered there.
        holder.adView.setVisibility(View.VISIBLE);



        // Set other ad assets.
        adapter.mapNativeAdAssets(holder.adView);


        ((TextView) holder.adView.getHeadlineView()).setText(nativeAd.c());


        // A missing body or call-to-action uses INVISIBLE and keeps its space, while a missing
        // icon uses GONE.
        if (nativeAd.a() == null) {
            holder.adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            holder.adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) holder.adView.getBodyView()).setText(nativeAd.a());
        }

        if (nativeAd.b() == null) {
            holder.adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            holder.adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) holder.adView.getCallToActionView()).setText(nativeAd.b());
        }

        // Any other implementation of the ad type makes this cast throw ClassCastException.
        e5 nativeAdImpl = (e5) nativeAd;
        if (nativeAdImpl.c_4 == null) {
            holder.adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) holder.adView.getIconView()).setImageDrawable(
                    nativeAdImpl.c_4.b);
            holder.adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Call the UnifiedNativeAdView's setNativeAd method to register the
        // NativeAdObject.
        holder.adView.setNativeAd(nativeAd);

        nativeAd.f();

    }

    public NativeAdBinder(AdWrapperAdapter adapter, AdWrapperAdapter.AdViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
