/* Stand-in for retrofit2.BuiltInConverters (Retrofit 2, package-private). The real Retrofit.Builder
   puts the real one first itself, so this one converts nothing. */
package j;

import retrofit2.Converter;

public final class c_2 extends Converter.Factory {
}
