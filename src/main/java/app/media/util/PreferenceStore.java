/*
 * Wraps the app's default SharedPreferences, which the constructor fetches once, and writes the
 * flag for whether the popup player is showing.
 */
package app.media.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The player's settings: the default preferences, where "screen" holds the orientation mode
 * and "popup_active" whether the popup player is showing.
 */
public class PreferenceStore {

    public Context context;
    public SharedPreferences prefs;

    public PreferenceStore(Context context) {
        this.context = context;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void setPopupActive(boolean active) {
        // apply() saves in the background without reporting failure, while later reads of
        // popup_active see the new value at once.
        prefs.edit().putBoolean("popup_active", active).apply();
    }
}
