/* Stand-in for retrofit2.Callback (Retrofit 2): a = onResponse, b = onFailure. */
package j;

public interface f_2<T> {
    void a(d_2<T> call, u<T> response);

    void b(d_2<T> call, Throwable t);
}
