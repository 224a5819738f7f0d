/*
 * Stateless preference change handler, shared through INSTANCE, that logs each new value under a
 * debug tag and always accepts it.
 */
package app.album.ui;

import android.preference.Preference;
import android.util.Log;

public final class LoggingPrefChangeListener implements Preference.OnPreferenceChangeListener {
    public static final LoggingPrefChangeListener INSTANCE = new LoggingPrefChangeListener();

    public final boolean onPreferenceChange(Preference preference, Object obj) {
        Log.d("BOOOOOOOOOM:-", obj + "");
        return true;
    }
}
