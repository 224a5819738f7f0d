/* Stand-in for retrofit2.OptionalConverterFactory (Retrofit 2, package-private; a = INSTANCE).
   The real Retrofit.Builder adds the real one itself, so this one converts nothing. */
package j;

import retrofit2.Converter;

public final class n extends Converter.Factory {
    public static final n a = new n();

    private n() {
    }
}
