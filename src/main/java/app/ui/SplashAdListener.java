package app.ui;

public final class SplashAdListener implements c.l.b.b.a.w.c_2 {
    public static final SplashAdListener INSTANCE = new SplashAdListener();

    @Override
    public final void a(c.l.b.b.a.w.b_2 status) {
    }
}
