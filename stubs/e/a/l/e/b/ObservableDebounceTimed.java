/* Stand-in for io.reactivex.internal.operators.observable.ObservableDebounceTimed (RxJava 2):
   new ObservableDebounceTimed(source, timeout, unit, scheduler) is source.debounce(timeout, unit, scheduler). */
package e.a.l.e.b;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;

import java.util.concurrent.TimeUnit;

public final class ObservableDebounceTimed<T> extends e.a.d_2<T> {
    public ObservableDebounceTimed(ObservableSource<T> source, long timeout, TimeUnit unit, Scheduler scheduler) {
        super(Observable.wrap(source).debounce(timeout, unit, scheduler));
    }
}
