/*
 * Wraps the application's default SharedPreferences behind a lazily created singleton with one
 * shared, public editor. Callers read through preferences directly and write by calling beginEdit,
 * putting values on editor, then commit.
 */
package app.media.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.solvera.video.vidplayerhd.Utils.ApplicationClass;

/**
 * The music player's settings, in the application's default preferences: sort orders, repeat and
 * shuffle modes, the saved queue position and seek point, the tab order ("TITLES") and the recent
 * searches. Writes go through beginEdit(), the editor, then commit().
 */
public class AppPreferences {

    private static AppPreferences instance;
    public final Context context;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public AppPreferences(Context context) {
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The one instance of the running application.
     */
    public static synchronized AppPreferences getInstance() {
        // Rebuilt when ApplicationClass.instance is a different object from the one it was made
        // with, so the cached instance never outlives its application context.
        if (instance == null || instance.context != ApplicationClass.instance) {
            instance = new AppPreferences(ApplicationClass.instance);
        }
        return instance;
    }

    public void beginEdit() {
        // Each call starts a fresh editor, replacing any uncommitted one, whose pending edits are
        // then lost.
        editor = preferences.edit();
    }

    public void commit() {
        // Writes synchronously; editor is null until beginEdit has run at least once.
        editor.commit();
    }
}
