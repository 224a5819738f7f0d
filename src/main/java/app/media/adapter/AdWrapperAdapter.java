/*
 * Wraps another RecyclerView adapter and inserts a native ad row after every config.interval of
 * its rows. Counting, typing and binding all use one mapping: a row is an ad when position + 1 is
 * a multiple of interval + 1. Any other row goes to the wrapped adapter, with the earlier ad rows
 * subtracted from its position. Binding an ad row builds a Google Mobile Ads loader that hands a
 * loaded ad to NativeAdBinder, then sends a request.
 */
package app.media.adapter;

import android.content.Context;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import c.l.b.b.g.a.bb;
import c.l.b.b.g.a.ck2;
import c.l.b.b.g.a.in2;
import c.l.b.b.g.a.jn2;
import c.l.b.b.g.a.ml2;
import c.l.b.b.g.a.ok2;
import c.l.b.b.g.a.p5;
import c.l.b.b.g.a.tk2;
import c.l.b.b.g.a.vj2;
import c.l.b.b.g.a.x2;
import c.l.b.b.g.a.yk2;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.solvera.video.vidplayerhd.R;

import java.util.Objects;

public class AdWrapperAdapter extends WrapperAdapter {

    /**
     * Read on each call rather than copied, so interval, layoutRes and containerId take effect
     * from whatever the config holds at that moment.
     */
    public final AdConfig config;

    public AdWrapperAdapter(AdConfig config, AdLoadErrorListener adLoadErrorListener) {
        super(config.adapter);
        this.config = config;
    }

    @Override
    public int getItemCount() {
        int i = this.wrapped.getItemCount();
        // One ad per full group of interval items: with interval 10, 25 items give 25 + 2 = 27
        // rows, 10 items give 11 with a trailing ad, and 9 give 9. An interval of zero throws
        // ArithmeticException here.
        return (i / this.config.interval) + i;
    }

    @Override
    public int getItemViewType(int position) {
        int realPosition = position + 1;
        // With interval 10 the ad rows are positions 10, 21, 32 and so on; the wrapped adapter
        // must not use 900 as a view type of its own.
        if (realPosition % (config.interval + 1) == 0) {
            return 900;
        }
        // Subtracts the ad rows before this one: position 11 maps to 11 - 12/11 = 10 and position
        // 26 to 26 - 27/11 = 24.
        int wrappedPosition = position - ((realPosition) / (config.interval + 1));
        return wrapped.getItemViewType(wrappedPosition);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 900) {

            // The cast holds because onCreateViewHolder returns an AdViewHolder for type 900.
            AdViewHolder adViewHolder = (AdViewHolder) holder;

            Context context = adViewHolder.adView.getContext();


            String adId = config.adUnitId;


            c.l.b.b.c.a_2.l(context, "context cannot be null");
            ok2 adClient = yk2.a.c;
            bb adapterCreator = new bb();
            Objects.requireNonNull(adClient);
            ml2 loaderBuilder = (ml2) new tk2(adClient, context, adId, adapterCreator).b(context, false);
            try {
                // NativeAdBinder fills this holder's ad view when an ad arrives; a RemoteException
                // is only logged and setup goes on.
                loaderBuilder.c6(new p5(new NativeAdBinder(this, adViewHolder)));
            } catch (RemoteException e1) {
                c.l.b.b.c.a_2.c2("Failed to add google native ad listener", e1);
            }
            AdLoadErrorListener errorListener = new AdLoadErrorListener(this);

            try {
                loaderBuilder.D0(new vj2(errorListener));
            } catch (RemoteException e3) {
                c.l.b.b.c.a_2.c2("Failed to set AdListener.", e3);
            }

            NativeAdOptions.Builder builder2 = new NativeAdOptions.Builder();

            builder2.g = true;

            NativeAdOptions videoOptions = builder2.build();

            try {
                loaderBuilder.W3(new x2(videoOptions));
            } catch (RemoteException e) {
                c.l.b.b.c.a_2.c2("Failed to specify native ad options", e);
            }
            AdLoader loader;
            try {
                loader = new AdLoader(context, loaderBuilder.S4());
            } catch (RemoteException e) {
                c.l.b.b.c.a_2.Y1("Failed to build AdLoader.", e);
                loader = null;
            }

            in2 builder = new in2();

            final String deviceId = "YOUR_TEST_DEVICE_ID";

            builder.d.add(deviceId);

            jn2 adRequest = new jn2(builder);

            AdLoader adLoader = loader;
            // No loader was built: no ad is asked for this row
            if (adLoader != null) {
                try {
                    adLoader.b.J2(ck2.a(adLoader.a, adRequest), 3);
                } catch (RemoteException e4) {
                    c.l.b.b.c.a_2.Y1("Failed to load ads.", e4);
                }
            }

        } else {
            int realPosition = position + 1;
            // Same mapping as in getItemViewType(); the two must change together.
            int wrappedPosition = position - ((realPosition) / (config.interval + 1));
            wrapped.onBindViewHolder(holder, wrappedPosition);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The config layout becomes the row and the unified ad layout is added into its
        // containerId view; if that id is missing from layoutRes, addView throws
        // NullPointerException.
        if (viewType == 900) {
            LayoutInflater li = LayoutInflater.from(parent.getContext());

            View v = li.inflate(config.layoutRes, parent, false);
            ViewGroup container = v.findViewById(config.containerId);

            UnifiedNativeAdView w = (UnifiedNativeAdView) li.inflate(R.layout.ad_unified_120, parent, false);
            container.addView(w);

            return new AdViewHolder(v);
        }
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    /**
     * Binds the media, headline, body and call-to-action views once per created row; the icon view
     * is bound later by mapNativeAdAssets.
     */
    public static class AdViewHolder extends RecyclerView.ViewHolder {
        public UnifiedNativeAdView adView;

        public AdViewHolder(View v) {
            super(v);
            adView = v.findViewById(R.id.ad_view);
            adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));

            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        }
    }

    /**
     * Mutable settings read by AdWrapperAdapter; the constructor ignores its listener, and every
     * field keeps its default until the factory or a caller sets it.
     */
    public static class AdConfig {
        public String adUnitId;
        public int containerId;
        public int interval;
        public int layoutRes;
        public RecyclerView.Adapter adapter;
        public boolean enabled;

        public AdConfig(AdLoadErrorListener listener) {
        }
    }

    public static class AdConfigFactory {
        public final AdConfig config;

        public AdConfigFactory(AdConfig config) {
            this.config = config;
        }

        /**
         * Defaults: an ad row after every 10 items, the outline native-ad layout for the row, and
         * R.id.ad_container as the slot for the ad view.
         */
        public static AdConfigFactory create(String adUnitId, RecyclerView.Adapter adapter) {
            AdConfig config = new AdConfig(null);
            config.adUnitId = adUnitId;
            config.adapter = adapter;
            config.interval = 10;
            config.layoutRes = R.layout.item_facebook_native_ad_outline;
            config.containerId = R.id.ad_container;
            config.enabled = true;

            return new AdConfigFactory(config);
        }
    }

    /**
     * Called by NativeAdBinder before it fills the views; it repeats the AdViewHolder lookups and
     * adds the icon view, which NativeAdBinder reads afterwards.
     */
    void mapNativeAdAssets( UnifiedNativeAdView adView) {

        // Set other ad assets.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
    }

}
