/* Stand-in for com.nostra13.universalimageloader.core.ImageLoader (UIL 1.9.5): f() = getInstance();
   fields c_4 = configuration and d = engine as the app sets them (the engine initialises the real
   ImageLoader). */
package c.s.a.b;

public final class d_2 {
    private static final d_2 INSTANCE = new d_2();
    public e_2 c_4;
    public g_2 d;

    private d_2() {
    }

    public static d_2 f() {
        return INSTANCE;
    }
}
