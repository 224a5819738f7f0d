/* Stand-in for androidx.collection.ArrayMap (AndroidX Collection): the SimpleArrayMap b.f.h_2. */
package b.f;

public class a_2<K, V> extends h_2<K, V> {
}
