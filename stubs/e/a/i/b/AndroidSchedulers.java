/* Stand-in for io.reactivex.android.schedulers.AndroidSchedulers (RxAndroid 2) under an obfuscated
   package: hands on to the real-named one. */
package e.a.i.b;

import io.reactivex.Scheduler;

public final class AndroidSchedulers {
    private AndroidSchedulers() {
    }

    public static Scheduler mainThread() {
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }
}
