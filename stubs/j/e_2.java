/* Stand-in for retrofit2.CallAdapter (Retrofit 2); e_2.a_2 is CallAdapter.Factory. */
package j;

import retrofit2.CallAdapter;

public interface e_2<R, T> extends CallAdapter<R, T> {
    abstract class a_2 extends CallAdapter.Factory {
    }
}
