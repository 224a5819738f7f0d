/*
 * Stores rows of name, duration and percentage in duration_table of the "video_duration" SQLite
 * database and reads them back as SongItem objects. The columns land in reused SongItem fields: id
 * goes to trackNumber, name to title, duration to id, and percentage to duration. insertDuration
 * and getAllDurations open a writable database and close it before returning.
 */
package app.media.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import app.media.model.SongItem;

public class DurationDatabase extends SQLiteOpenHelper {


    public DurationDatabase(Context context) {
        // Schema version 1; raising it runs onUpgrade.
        super(context, "video_duration", null, 1);
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE duration_table(id INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT,duration INTEGER,percentage INTEGER)");
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the table and every stored row, then recreates it empty through
        // onCreate.
        db.execSQL("DROP TABLE IF EXISTS duration_table");
        onCreate(db);
    }

    public long insertDuration(String name, long duration, int percentage) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", name);
        contentValues.put("duration", Long.valueOf(duration));
        contentValues.put("percentage", Integer.valueOf(percentage));
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails; that value is
        // passed back unchanged.
        long insert = writableDatabase.insert("duration_table", null, contentValues);
        writableDatabase.close();
        return insert;
    }

    /**
     * Reads every row in table order. An empty table makes moveToFirst false, so the loop is
     * skipped and an empty list is returned.
     */
    public ArrayList<SongItem> getAllDurations() {
        ArrayList<SongItem> arrayList = new ArrayList<>();
        SQLiteDatabase writableDatabase = getWritableDatabase();
        Cursor rawQuery = writableDatabase.rawQuery("SELECT  * FROM duration_table", null);
        if (rawQuery.moveToFirst()) {
            do {
                SongItem durationModel = new SongItem();
                durationModel.trackNumber = rawQuery.getInt(rawQuery.getColumnIndex("id"));
                durationModel.title = rawQuery.getString(rawQuery.getColumnIndex("name"));
                // The duration column goes into SongItem.id and percentage into SongItem.duration;
                // getDuration uses the same mapping.
                durationModel.id = rawQuery.getLong(rawQuery.getColumnIndex("duration"));
                durationModel.duration = rawQuery.getInt(rawQuery.getColumnIndex("percentage"));
                arrayList.add(durationModel);
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        writableDatabase.close();
        return arrayList;
    }

    /**
     * Looks up the single row whose id equals itemId and returns null when no row matches.
     */
    public SongItem getDuration(int itemId) {
        SQLiteDatabase writableDatabase = getReadableDatabase();
        Cursor cursorQuery = writableDatabase.query("duration_table",
                new String[]{"id", "name", "percentage", "duration"}, "id=?",
                new String[]{String.valueOf(itemId)}, null, null, null, null);
        if (cursorQuery != null) {
            // No row has that id: null
            if (!cursorQuery.moveToFirst()) {
                cursorQuery.close();
                return null;
            }
        }
        // Only the first matching row is read; id is the primary key, so it is unique.
        SongItem songItem = new SongItem();
        songItem.trackNumber = cursorQuery.getInt(cursorQuery.getColumnIndex("id"));
        songItem.title = cursorQuery.getString(cursorQuery.getColumnIndex("name"));
        songItem.id = cursorQuery.getInt(cursorQuery.getColumnIndex("duration"));
        songItem.duration = cursorQuery.getInt(cursorQuery.getColumnIndex("percentage"));
        cursorQuery.close();
        return songItem;
    }

}
