/* Stand-in for androidx.collection.SimpleArrayMap (AndroidX Collection): a map kept in a framework
   android.util.ArrayMap. */
package androidx.collection;

import android.util.ArrayMap;

public class SimpleArrayMap<K, V> {

    private final ArrayMap<K, V> map = new ArrayMap<>();

    /**
     * This stub offers only put, where the AndroidX SimpleArrayMap also offers get, remove and the
     * rest.
     */
    public V put(K key, V value) {
        return map.put(key, value);
    }
}
