/* Stand-in for retrofit2.Platform (Retrofit 2, package-private), as on Android: a = PLATFORM,
   a() = defaultCallbackExecutor() (posts to the main Looper), b = hasJava8Types (API 24+). */
package j;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class r {
    public static final r a = new r();
    public final boolean b = Build.VERSION.SDK_INT >= 24;

    private r() {
    }

    public Executor a() {
        return command -> new Handler(Looper.getMainLooper()).post(command);
    }
}
