/* Stand-in for io.reactivex.internal.operators.observable.ObservableFromCallable (RxJava 2):
   new c_2(callable) is Observable.fromCallable(callable). */
package e.a.l.e.b;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

public final class c_2<T> extends e.a.d_2<T> {
    public c_2(Callable<? extends T> callable) {
        super(Observable.fromCallable(callable));
    }
}
