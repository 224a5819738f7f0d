/* Stand-in for io.reactivex.schedulers.Schedulers (RxJava 2), second obfuscated name: the same
   fields as e.a.o.a_2 (a = computation). */
package e.a.o;

public final class Schedulers extends a_2 {
    private Schedulers() {
    }
}
