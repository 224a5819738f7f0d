/* Stand-in for io.reactivex.observers.DisposableObserver (RxJava 2): the real observer, whose
   onNext/onError/onComplete go to the obfuscated e/d/a that the app overrides. */
package e.a.m;

import io.reactivex.observers.DisposableObserver;

public abstract class a_2 extends DisposableObserver<Object> {
    // onNext
    public abstract void e(Object value);

    // onError
    public abstract void d(Throwable error);

    // onComplete
    public abstract void a();

    @Override
    public void onNext(Object value) {
        e(value);
    }

    @Override
    public void onError(Throwable error) {
        d(error);
    }

    @Override
    public void onComplete() {
        a();
    }
}
