/* Stand-in for retrofit2.Call (Retrofit 2): execute() runs the request and returns the real
   retrofit2.Response; B(callback) = enqueue(callback). j.v makes the instances. */
package j;

import java.io.IOException;

import retrofit2.Response;

public interface d_2<T> {
    Response<T> execute() throws IOException;

    void B(f_2<T> callback);
}
