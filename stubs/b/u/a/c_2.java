/* Stand-in for androidx.palette.graphics.Target (AndroidX Palette): static a..f = light vibrant, vibrant,
   dark vibrant, light muted, muted, dark muted; g = saturation {min, target, max}, h = lightness
   {min, target, max}, i = weights {saturation, lightness, population}. */
package b.u.a;

public class c_2 {

    private static final float[] VIBRANT = {0.35f, 1f, 1f};
    private static final float[] MUTED = {0f, 0.3f, 0.4f};
    private static final float[] LIGHT = {0.55f, 0.74f, 1f};
    private static final float[] NORMAL = {0.3f, 0.5f, 0.7f};
    private static final float[] DARK = {0f, 0.26f, 0.45f};

    public static final c_2 a = new c_2(VIBRANT, LIGHT);
    public static final c_2 b = new c_2(VIBRANT, NORMAL);
    public static final c_2 c = new c_2(VIBRANT, DARK);
    public static final c_2 d = new c_2(MUTED, LIGHT);
    public static final c_2 e = new c_2(MUTED, NORMAL);
    public static final c_2 f = new c_2(MUTED, DARK);

    public final float[] g;
    public final float[] h;
    public final float[] i = {0.24f, 0.52f, 0.24f};

    private c_2(float[] saturation, float[] lightness) {
        g = saturation.clone();
        h = lightness.clone();
    }
}
