/* Stand-in for okhttp3.internal.Util (OkHttp 3.14): b = checkDuration, a timeout in milliseconds. */
package f.l0;

import java.util.concurrent.TimeUnit;

import okhttp3.internal.Util;

public final class e_2 {
    private e_2() {
    }

    public static int b(String name, long duration, TimeUnit unit) {
        return Util.checkDuration(name, duration, unit);
    }
}
