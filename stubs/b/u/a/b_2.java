/* Stand-in for androidx.palette.graphics.Palette (AndroidX Palette), the parts the app's inlined
   Palette.generate() uses: static a = the default filter, b_3 = Filter, c_2 = Swatch. */
package b.u.a;

public class b_2 {

    /** Leaves out near-black, near-white and the red-orange "I line" of skin tones. */
    public static final b_3 a = new b_3() {
        @Override
        public boolean isAllowed(int rgb, float[] hsl) {
            return hsl[2] > 0.05f && hsl[2] < 0.95f && !(hsl[0] >= 10f && hsl[0] <= 37f && hsl[1] <= 0.82f);
        }
    };

    private b_2() {
    }

    /* Stand-in for Palette.Filter. */
    public interface b_3 {
        boolean isAllowed(int rgb, float[] hsl);
    }

    /* Stand-in for Palette.Swatch: d = rgb, e = population, b() = hsl {hue 0..360, saturation, lightness}. */
    public static class c_2 {

        public final int d;
        public final int e;
        private final float[] hsl;

        c_2(int rgb, int population) {
            d = rgb;
            e = population;
            hsl = hsl(rgb);
        }

        public float[] b() {
            return hsl;
        }

        static float[] hsl(int rgb) {
            float r = ((rgb >> 16) & 0xff) / 255f;
            float g = ((rgb >> 8) & 0xff) / 255f;
            float b = (rgb & 0xff) / 255f;
            float max = Math.max(r, Math.max(g, b));
            float min = Math.min(r, Math.min(g, b));
            float l = (max + min) / 2f;
            float h = 0f;
            float s = 0f;
            if (max != min) {
                float delta = max - min;
                s = Math.min(1f, delta / (1f - Math.abs(2f * l - 1f)));
                h = max == r ? ((g - b) / delta) % 6f : max == g ? (b - r) / delta + 2f : (r - g) / delta + 4f;
                h *= 60f;
                if (h < 0f) {
                    h += 360f;
                }
            }
            return new float[] {h, s, l};
        }
    }
}
