/* Stand-in for androidx.core.content.ContextCompat (AndroidX Core) as written b.i.d.ContextCompat:
   checkSelfPermission comes from the real-name class. */
package b.i.d;

public class ContextCompat extends androidx.core.content.ContextCompat {
}
