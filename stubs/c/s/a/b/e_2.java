/* Stand-in for com.nostra13.universalimageloader.core.ImageLoaderConfiguration (UIL 1.9.5):
   new e_2(builder, null) builds the real configuration from the builder's fields. e_2.b_2 is the
   Builder: a = context, b/c = task executors (d/e: set by the app, i.e. custom), g = memory cache,
   h = disk cache, i = disk-cache file names, j = downloader, k = decoder, l = default display options. */
package c.s.a.b;

import android.content.Context;

import java.util.concurrent.Executor;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.decode.ImageDecoder;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

public final class e_2 {
    final ImageLoaderConfiguration configuration;

    public e_2(b_2 b, Object unused) {
        ImageLoaderConfiguration.Builder real = new ImageLoaderConfiguration.Builder(b.a);
        // A non-custom executor is UIL's default one, which the real builder makes itself
        if (b.d) {
            real.taskExecutor(b.b);
        }
        if (b.e) {
            real.taskExecutorForCachedImages(b.c);
        }
        if (b.g != null) {
            real.memoryCache(b.g);
        }
        if (b.h != null) {
            real.diskCache(b.h);
        } else if (b.i != null) {
            real.diskCacheFileNameGenerator(b.i);
        }
        if (b.j != null) {
            real.imageDownloader(b.j);
        }
        if (b.k != null) {
            real.imageDecoder(b.k);
        }
        if (b.l != null) {
            real.defaultDisplayImageOptions(b.l.options);
        }
        configuration = real.build();
    }

    public static class b_2 {
        public Context a;
        public Executor b;
        public Executor c;
        public boolean d;
        public boolean e;
        public MemoryCache g;
        public DiskCache h;
        public c.s.a.a.a.c.a_2 i;
        public ImageDownloader j;
        public ImageDecoder k;
        public c_2 l;

        public b_2(Context context) {
            a = context.getApplicationContext();
        }
    }
}
