/* Stand-in for retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory (Retrofit adapter-rxjava2):
   new g_2(scheduler, isAsync) hands on to the real factory made by create()/createAsync()/createWithScheduler(). */
package j.a0.a;

import io.reactivex.Scheduler;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class g_2 extends j.e_2.a_2 {
    private final RxJava2CallAdapterFactory factory;

    public g_2(Scheduler scheduler, boolean isAsync) {
        // If isAsync is true, the scheduler is dropped, whereas the real factory would still
        // subscribe on it.
        factory = isAsync ? RxJava2CallAdapterFactory.createAsync()
                : scheduler == null ? RxJava2CallAdapterFactory.create()
                : RxJava2CallAdapterFactory.createWithScheduler(scheduler);
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        return factory.get(returnType, annotations, retrofit);
    }
}
