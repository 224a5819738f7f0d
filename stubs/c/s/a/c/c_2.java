/* Stand-in for com.nostra13.universalimageloader.utils.L (UIL 1.9.5): a = writeDebugLogs and
   b = writeLogs flags, passed to the real L before each message; a(msg) = L.d, e(msg) = L.w. */
package c.s.a.c;

import com.nostra13.universalimageloader.utils.L;

public final class c_2 {
    public static boolean a = false;
    public static boolean b = true;

    private c_2() {
    }

    public static void a(String message) {
        sync();
        L.d(message);
    }

    public static void e(String message) {
        sync();
        L.w(message);
    }

    private static void sync() {
        L.writeDebugLogs(a);
        L.writeLogs(b);
    }
}
