/* Stand-in for androidx.appcompat.widget.VectorEnabledTintResources (b.b.i.f1): static a is the
 * "vectors from resources" switch, which the framework here always honours. */
package b.b.i;

public class f1 {
    public static boolean a;
}
