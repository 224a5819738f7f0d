/* Stand-in for retrofit2.converter.gson.GsonConverterFactory (Retrofit converter-gson):
   new a_2(gson) hands response bodies to the real GsonConverterFactory.create(gson). */
package j.b0.a;

import c.l.d.i_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class a_2 extends Converter.Factory {
    private final GsonConverterFactory factory;

    public a_2(i_2 gson) {
        factory = GsonConverterFactory.create(gson.gson);
    }

    /**
     * Only responses are converted; request bodies get no Gson converter, unlike
     * GsonConverterFactory.
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return factory.responseBodyConverter(type, annotations, retrofit);
    }
}
