/* Stand-in for com.nostra13.universalimageloader.core.DisplayImageOptions (UIL 1.9.5): holds the real
   options. c_2.b_2 is its Builder: h = cacheInMemory, i = cacheOnDisk, j = imageScaleType as
   ordinal + 1 (5 = EXACTLY), a() = build(). */
package c.s.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public final class c_2 {
    final DisplayImageOptions options;

    c_2(DisplayImageOptions options) {
        this.options = options;
    }

    public static class b_2 {
        public boolean h;
        public boolean i;
        // UIL's default, IN_SAMPLE_POWER_OF_2
        public int j = ImageScaleType.IN_SAMPLE_POWER_OF_2.ordinal() + 1;

        public c_2 a() {
            return new c_2(new DisplayImageOptions.Builder()
                    .cacheInMemory(h)
                    .cacheOnDisk(i)
                    .imageScaleType(ImageScaleType.values()[j - 1])
                    .build());
        }
    }
}
