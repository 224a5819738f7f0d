/* Stand-in for okhttp3.Response (OkHttp 3.14): holds the real response; g0.a_2 is its Builder
   (new a_2(response) = response.newBuilder(), d = header, a = build). */
package f;

import okhttp3.Response;

public final class g0 {
    public final Response response;

    public g0(Response response) {
        this.response = response;
    }

    public static final class a_2 {
        private final Response.Builder builder;

        public a_2(g0 response) {
            builder = response.response.newBuilder();
        }

        public a_2 d(String name, String value) {
            builder.header(name, value);
            return this;
        }

        public g0 a() {
            return new g0(builder.build());
        }
    }
}
