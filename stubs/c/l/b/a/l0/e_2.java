/* Stand-in for com.google.android.exoplayer2.extractor.DefaultExtractorsFactory (ExoPlayer 2) under
   its obfuscated name c.l.b.a.l0.e_2: MediaPlayer picks the container format itself. */
package c.l.b.a.l0;

public class e_2 {
}
