/* Stand-in for retrofit2.Retrofit (Retrofit 2): the package-private constructor builds the real
   Retrofit with the same client, base URL, converter and call-adapter factories and callback
   executor; create() hands on to the real Retrofit's create(). */
package j;

import f.z;

import java.util.List;
import java.util.concurrent.Executor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class v {
    private final Retrofit retrofit;

    public v(z client, f.v baseUrl, List<Converter.Factory> converterFactories,
             List<CallAdapter.Factory> callAdapterFactories, Executor callbackExecutor, boolean validateEagerly) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .client(client.client)
                .baseUrl(baseUrl.url)
                .validateEagerly(validateEagerly);
        if (callbackExecutor != null) {
            builder.callbackExecutor(callbackExecutor);
        }
        converterFactories.forEach(builder::addConverterFactory);
        callAdapterFactories.forEach(builder::addCallAdapterFactory);
        retrofit = builder.build();
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
