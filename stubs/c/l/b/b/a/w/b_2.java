/* Stand-in for com.google.android.gms.ads.initialization.InitializationStatus (Google Mobile Ads), a
   service that never fills an ad, under its obfuscated name c.l.b.b.a.w.b_2: nothing to report. */
package c.l.b.b.a.w;

public interface b_2 {
}
