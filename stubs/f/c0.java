/* Stand-in for okhttp3.Request (OkHttp 3.14): holds the real request; c0.a_2 is its Builder
   (new a_2(request) = request.newBuilder(), b = header, a = build). */
package f;

import okhttp3.Request;

public final class c0 {
    public final Request request;

    public c0(Request request) {
        this.request = request;
    }

    public static final class a_2 {
        private final Request.Builder builder;

        public a_2(c0 request) {
            builder = request.request.newBuilder();
        }

        public a_2 b(String name, String value) {
            builder.header(name, value);
            return this;
        }

        public c0 a() {
            return new c0(builder.build());
        }
    }
}
