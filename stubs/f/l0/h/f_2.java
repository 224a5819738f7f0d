/* Stand-in for okhttp3.internal.http.RealInterceptorChain (OkHttp 3.14): wraps the real chain;
   e = request, b(request, transmitter, exchange) = proceed(request). The real chain keeps its own
   transmitter and exchange, so b and c_4 carry nothing. */
package f.l0.h;

import f.c0;
import f.g0;
import f.w;

import java.io.IOException;
import java.io.UncheckedIOException;

import okhttp3.Interceptor;

public final class f_2 implements w.a_2 {
    private final Interceptor.Chain chain;
    public final c0 e;
    public Object b;
    public Object c_4;

    public f_2(Interceptor.Chain chain) {
        this.chain = chain;
        this.e = new c0(chain.request());
    }

    public g0 b(c0 request, Object transmitter, Object exchange) {
        try {
            return new g0(chain.proceed(request.request));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
