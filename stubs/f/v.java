/* Stand-in for okhttp3.HttpUrl (OkHttp 3.14): holds the real URL; g_4 = pathSegments().
   v.a_2 is its Builder: c(base, input) parses input (against base when given), a() builds. */
package f;

import java.util.List;

import okhttp3.HttpUrl;

public final class v {
    public final HttpUrl url;
    public final List<String> g_4;

    v(HttpUrl url) {
        this.url = url;
        this.g_4 = url.pathSegments();
    }

    public static final class a_2 {
        private HttpUrl url;

        public void c(v base, String input) {
            url = base == null ? HttpUrl.get(input) : base.url.resolve(input);
        }

        public v a() {
            return new v(url);
        }
    }
}
