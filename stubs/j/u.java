/* Stand-in for retrofit2.Response (Retrofit 2) as handed to j.f_2: wraps the real response;
   a() = isSuccessful(), body() the converted body. */
package j;

import retrofit2.Response;

public final class u<T> {
    private final Response<T> response;

    u(Response<T> response) {
        this.response = response;
    }

    public boolean a() {
        return response.isSuccessful();
    }

    public T body() {
        return response.body();
    }
}
