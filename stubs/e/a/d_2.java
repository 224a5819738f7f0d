/* Stand-in for io.reactivex.Observable (RxJava 2) under its obfuscated name: a real Observable that
   hands every subscriber to the real Observable it wraps; d/a/b are subscribeOn/observeOn/subscribe. */
package e.a;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;

public class d_2<T> extends Observable<T> {
    private final Observable<T> source;

    protected d_2(Observable<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    // subscribeOn
    public final d_2<T> d(Scheduler scheduler) {
        return new d_2<>(source.subscribeOn(scheduler));
    }

    // observeOn
    public final d_2<T> a(Scheduler scheduler) {
        return new d_2<>(source.observeOn(scheduler));
    }

    // subscribe
    public final void b(Observer<? super T> observer) {
        subscribe(observer);
    }
}
