/*
 * Deletes place_media rows by id and type through a database handle that the caller opens and
 * assigns before any delete.
 */
package app.player.media.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The place_media rows of media. Callers open the database themselves:
 * {@code db.database = (db.helper = new PlaceMediaOpenHelper(db.context)).getWritableDatabase()}.
 */
public class PlaceMediaDatabase {

    public final Context context;
    public SQLiteOpenHelper helper;
    public SQLiteDatabase database;

    public PlaceMediaDatabase(Context context) {
        this.context = context;
    }

    public void removeMedia(String id, String type) {
        // Throws NullPointerException if database has not been assigned yet; only rows matching
        // both id and type are removed.
        database.delete("place_media", "id = ? AND type = ?", new String[]{id, type});
    }
}
