/* Stand-in for com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache (UIL 1.9.5):
   the real cache of maxSize bytes. */
package c.s.a.a.b.b;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;

public class a_2 extends LruMemoryCache {
    public a_2(int maxSize) {
        super(maxSize);
    }
}
