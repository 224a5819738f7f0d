/* Stand-in for androidx.collection.ArrayMap (AndroidX Collection): a SimpleArrayMap. */
package androidx.collection;

/**
 * This stub is not a java.util.Map, unlike the AndroidX ArrayMap, which implements one.
 */
public class ArrayMap<K, V> extends SimpleArrayMap<K, V> {
}
