/* Stand-in for androidx.appcompat.app.AppCompatCallback (AndroidX AppCompat): the host callback
 * AppCompatDelegate.create takes; nothing here calls it. */
package androidx.appcompat.app;

/**
 * Declares none of the action-mode callback methods of the AndroidX interface.
 */
public interface AppCompatCallback {
}
