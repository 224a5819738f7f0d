/* Stand-in for io.reactivex.disposables.CompositeDisposable (RxJava 2): hands on to a real one;
   d = add, e = dispose, b = clear. */
package e.a.j;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public final class a_2 {
    private final CompositeDisposable disposables = new CompositeDisposable();

    public boolean d(Disposable disposable) {
        return disposables.add(disposable);
    }

    public void e() {
        disposables.dispose();
    }

    public void b() {
        disposables.clear();
    }
}
