/*
 * Creates the place_media SQLite file and, on first open, its single table of three text columns
 * with no key or uniqueness rule.
 */
package app.player.media.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the "place_media" database, whose one table keeps media rows by id, type and path.
 */
public class PlaceMediaOpenHelper extends SQLiteOpenHelper {

    /** Version of the media table. */
    public static int mediaTable = 1;

    public PlaceMediaOpenHelper(Context context) {
        // mediaTable is passed as the schema version; since onUpgrade is empty, a higher value
        // leaves the table as it was created.
        super(context, "place_media", null, mediaTable);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE place_media(id TEXT, type TEXT, path TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
