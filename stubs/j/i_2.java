/* Stand-in for retrofit2.DefaultCallAdapterFactory (Retrofit 2, package-private). The real
   Retrofit.Builder adds the real one on the same callback executor itself, so this one adapts nothing. */
package j;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public final class i_2 extends e_2.a_2 {
    public i_2(Executor callbackExecutor) {
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        return null;
    }
}
