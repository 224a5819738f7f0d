/* Stand-in for retrofit2.Retrofit (Retrofit 2): the package-private constructor builds the real
   Retrofit with the same client, base URL, converter and call-adapter factories and callback
   executor. create()/b() answer a service interface whose methods return the j.d_2 call stand-in,
   which the real Retrofit cannot make: each GET request is built here from @GET/@Query/@Url and run
   through the real OkHttp client and the Retrofit's converters, with callbacks on its callback
   executor. */
package j;

import f.z;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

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
        return service.cast(Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> method.getDeclaringClass() == Object.class
                        ? method.invoke(this, args) : call(method, args)));
    }

    public <T> T b(Class<T> service) {
        return create(service);
    }

    // The GET request the method's annotations describe, as a call returning its body type
    private ServiceCall<Object> call(Method method, Object[] args) {
        HttpUrl url = retrofit.baseUrl().resolve(method.getAnnotation(GET.class).value());
        Annotation[][] params = method.getParameterAnnotations();
        for (int i = 0; i < params.length; i++) {
            for (Annotation a : params[i]) {
                if (a instanceof Url) {
                    url = retrofit.baseUrl().resolve(String.valueOf(args[i]));
                }
            }
        }
        HttpUrl.Builder query = url.newBuilder();
        for (int i = 0; i < params.length; i++) {
            for (Annotation a : params[i]) {
                if (a instanceof Query && args[i] != null) {
                    query.addQueryParameter(((Query) a).value(), String.valueOf(args[i]));
                }
            }
        }
        Type bodyType = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
        return new ServiceCall<>(new Request.Builder().url(query.build()).build(),
                retrofit.responseBodyConverter(bodyType, method.getAnnotations()));
    }

    private final class ServiceCall<T> implements d_2<T> {
        private final Request request;
        private final Converter<ResponseBody, T> converter;

        ServiceCall(Request request, Converter<ResponseBody, T> converter) {
            this.request = request;
            this.converter = converter;
        }

        @Override
        public Response<T> execute() throws IOException {
            return parse(retrofit.callFactory().newCall(request).execute());
        }

        @Override
        public void B(f_2<T> callback) {
            retrofit.callFactory().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    deliver(() -> callback.b(ServiceCall.this, e));
                }

                @Override
                public void onResponse(Call call, okhttp3.Response raw) {
                    try {
                        Response<T> response = parse(raw);
                        deliver(() -> callback.a(ServiceCall.this, new u<>(response)));
                    } catch (Throwable e) {
                        deliver(() -> callback.b(ServiceCall.this, e));
                    }
                }
            });
        }

        private void deliver(Runnable runnable) {
            Executor executor = retrofit.callbackExecutor();
            if (executor != null) {
                executor.execute(runnable);
            } else {
                runnable.run();
            }
        }

        private Response<T> parse(okhttp3.Response raw) throws IOException {
            try (ResponseBody body = raw.body()) {
                if (!raw.isSuccessful()) {
                    return Response.error(ResponseBody.create(body.contentType(), body.bytes()), raw);
                }
                return Response.success(converter.convert(body), raw);
            }
        }
    }
}
