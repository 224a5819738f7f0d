/* Stand-in for retrofit2.CompletableFutureCallAdapterFactory (Retrofit 2, package-private; a = INSTANCE).
   The real Retrofit.Builder adds the real one itself, so this one adapts nothing. */
package j;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public final class g_2 extends e_2.a_2 {
    public static final g_2 a = new g_2();

    private g_2() {
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        return null;
    }
}
