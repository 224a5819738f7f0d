/* Stand-in for com.google.android.gms.ads.initialization.OnInitializationCompleteListener (Google
   Mobile Ads), a service that never fills an ad, under its obfuscated name c.l.b.b.a.w.c_2. */
package c.l.b.b.a.w;

public interface c_2 {

    // onInitializationComplete(status)
    void a(b_2 status);
}
