/* Stand-in for okhttp3.Interceptor (OkHttp 3.14): a real Interceptor whose intercept() hands the
   real chain, wrapped as f.l0.h.f_2, to the obfuscated a(chain). w.a_2 is Interceptor.Chain. */
package f;

import f.l0.h.f_2;

import java.io.IOException;
import java.io.UncheckedIOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public interface w extends Interceptor {
    g0 a(a_2 chain);

    @Override
    default Response intercept(Chain chain) throws IOException {
        try {
            return a(new f_2(chain)).response;
        } catch (UncheckedIOException e) {
            // f_2.b() carries the network's IOException through a(), which declares none
            throw e.getCause();
        }
    }

    interface a_2 {
    }
}
