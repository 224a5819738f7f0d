/* Stand-in for io.reactivex.schedulers.Schedulers (RxJava 2): the real computation (a) and io (b)
   schedulers. */
package e.a.o;

import io.reactivex.Scheduler;

public class a_2 {
    public static final Scheduler a = io.reactivex.schedulers.Schedulers.computation();
    public static final Scheduler b = io.reactivex.schedulers.Schedulers.io();

    a_2() {
    }
}
