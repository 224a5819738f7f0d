package app.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.solvera.video.vidplayerhd.Utils.ApplicationClass;

import f.c0;
import f.g0;
import f.l0.h.f_2;
import f.w;

import java.util.Objects;

/**
 * Sets Cache-Control on every outgoing request and on every response it receives.
 */
public class CacheInterceptor implements w {

    @Override
    public g0 a(w.a_2 chain) {

        f_2 realChain = (f_2) chain;
        c0 request = realChain.e;
        // Fails with NullPointerException if the chain carries no request.
        Objects.requireNonNull(request);
        c0.a_2 builder = new c0.a_2(request);
        // Accept cached responses up to 28 days old
        builder.b("Cache-Control", "public, max-stale=2419200");
        g0 response = realChain.b(builder.a(), realChain.b, realChain.c_4);
        // Let responses be cached for 10 minutes
        g0.a_2 nBuilder = new g0.a_2(response);
        nBuilder.d("Cache-Control", "max-age=600");
        return nBuilder.a();
    }

    /**
     * Returns false when there is no active network or it is not connected.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) ApplicationClass.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
