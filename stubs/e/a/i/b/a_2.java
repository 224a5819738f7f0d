/* Stand-in for io.reactivex.android.schedulers.AndroidSchedulers (RxAndroid 2), obfuscated name:
   a() = mainThread(). */
package e.a.i.b;

import io.reactivex.Scheduler;

public final class a_2 {
    private a_2() {
    }

    public static Scheduler a() {
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }
}
