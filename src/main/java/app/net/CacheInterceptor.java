/*
 * Rewrites the Cache-Control headers of every request and response passing through an OkHttp
 * chain, and offers a static connectivity check.
 */
package app.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.solvera.video.vidplayerhd.Utils.ApplicationClass;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        Request request = chain.request();
        Objects.requireNonNull(request);
        Request.Builder builder = request.newBuilder();
        // Accept cached responses up to 28 days old
        builder.header("Cache-Control", "public, max-stale=2419200");
        // The request header lets the cache answer with a stale entry rather than fail. The
        // response header overwrites whatever the server sent, so stored responses count as fresh
        // for 600 seconds.
        Response response = chain.proceed(builder.build());
        // Let responses be cached for 10 minutes
        Response.Builder nBuilder = response.newBuilder();
        nBuilder.header("Cache-Control", "max-age=600");
        return nBuilder.build();
    }

    /**
     * True only when there is an active network and it reports being connected; with no network it
     * returns false.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) ApplicationClass.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
