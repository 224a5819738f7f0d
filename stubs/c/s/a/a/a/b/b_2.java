/* Stand-in for com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache (UIL 1.9.5):
   the real disk cache (cacheDir, reserveCacheDir, fileNameGenerator). */
package c.s.a.a.a.b;

import java.io.File;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

public class b_2 extends UnlimitedDiskCache {
    public b_2(File cacheDir, File reserveCacheDir, FileNameGenerator fileNameGenerator) {
        super(cacheDir, reserveCacheDir, fileNameGenerator);
    }
}
