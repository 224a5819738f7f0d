/* Stand-in for okhttp3.OkHttpClient (OkHttp 3.14): new z(builder) builds the real client from the
   builder's fields. z.b_2 is the Builder: e = interceptors, s/t = connect/read timeouts in ms. */
package f;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class z {
    public final OkHttpClient client;

    public z(b_2 builder) {
        // Only these timeouts and interceptors carry over; all other settings keep OkHttp's
        // defaults.
        OkHttpClient.Builder real = new OkHttpClient.Builder()
                .connectTimeout(builder.s, TimeUnit.MILLISECONDS)
                .readTimeout(builder.t, TimeUnit.MILLISECONDS);
        for (Interceptor interceptor : builder.e) {
            real.addInterceptor(interceptor);
        }
        client = real.build();
    }

    public static final class b_2 {
        public final List<Interceptor> e = new ArrayList<>();
        // OkHttp's default 10 s
        public int s = 10_000;
        public int t = 10_000;
    }
}
