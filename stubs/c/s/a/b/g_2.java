/* Stand-in for com.nostra13.universalimageloader.core.ImageLoaderEngine (UIL 1.9.5): the real
   ImageLoader makes its own engine when initialised, so new g_2(configuration) initialises the real
   ImageLoader.getInstance() with the real configuration (a repeat only logs a warning). */
package c.s.a.b;

import com.nostra13.universalimageloader.core.ImageLoader;

public final class g_2 {
    public g_2(e_2 configuration) {
        ImageLoader.getInstance().init(configuration.configuration);
    }
}
