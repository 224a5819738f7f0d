/*
 * Keeps two SQLite tables in one database: "hide" records media moved to a new path, and
 * "favorite" records media marked by the user. Callers add rows from a CustomMedia, test or delete
 * them by id, and read them back newest first. Both readers check the file on disk and delete rows
 * whose file no longer exists, so a read can also shrink its table.
 */
package app.media.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.media.model.CustomMedia;
import app.media.model.PrivateMedia;

import java.io.File;
import java.util.ArrayList;

public class MediaDatabase extends SQLiteOpenHelper {

    public MediaDatabase(Context context) {
        // Database name "letest", schema version 1; with an empty onUpgrade, a version bump would
        // keep the old tables as they are.
        super(context, "letest", null, 1);
    }

    /**
     * Deletes by the row's _id, which addHidden sets to the media's own id.
     */
    public void removeHidden(int id) {
        getWritableDatabase().delete("hide", "_id=" + id, null);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _data is UNIQUE and compared without case, so hiding a second item with the same path,
        // in any letter case, makes that insert fail.
        db.execSQL("CREATE TABLE hide(_id INTEGER PRIMARY KEY AUTOINCREMENT,media_id INTEGER,media_type INTEGER,datetaken INTEGER,bucket_id TEXT,bucket_display_name TEXT,_data TEXT UNIQUE COLLATE NOCASE,new_data TEXT)");
        // media_id is UNIQUE, so adding the same media twice leaves one favorite row.
        db.execSQL("CREATE TABLE favorite(_id INTEGER PRIMARY KEY AUTOINCREMENT,media_id INTEGER UNIQUE,media_type INTEGER,datetaken INTEGER,bucket_id TEXT,bucket_display_name TEXT,_data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase oldDb, int oldVersion, int newVersion) {
    }

    /**
     * Returns null, not an empty list, when the table has no rows or a read throws; rows whose
     * new_data file is gone are deleted as they are met and left out of the list.
     */
    public ArrayList<PrivateMedia> getHiddenItems() {
        ArrayList<PrivateMedia> videos = new ArrayList();
        try {
            Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM hide ORDER BY _id DESC", null);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    String newPath = cursor.getString(cursor.getColumnIndex("new_data"));
                    File file = new File(newPath);
                    if (file.exists()) {
                        PrivateMedia video = new PrivateMedia();
                        // Reads the row _id, which holds the media id written by addHidden.
                        video.mediaId = cursor.getInt(cursor.getColumnIndex("_id"));
                        video.takenTime = "";
                        video.bucketId = cursor.getString(cursor.getColumnIndex("bucket_id"));
                        video.path = cursor.getString(cursor.getColumnIndex("_data"));
                        video.newPath = cursor.getString(cursor.getColumnIndex("new_data"));
                        videos.add(video);
                    } else {
                        removeHidden(cursor.getInt(cursor.getColumnIndex("_id")));
                    }
                    cursor.moveToNext();
                }
                cursor.close();
                return videos;
            }
            cursor.close();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Closes the database right after the insert, so the next call opens it again.
     */
    public void addFavorite(CustomMedia video) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("media_id", video.mediaId);
        values.put("media_type", video.mediaType);
        values.put("datetaken", video.takenMillis);
        values.put("bucket_id", video.bucketId);
        values.put("bucket_display_name", video.mediaParent);
        values.put("_data", video.mediaPath);
        db.insert("favorite", null, values);
        db.close();
    }

    /**
     * Returns null for an empty table or on error, like getHiddenItems, but checks the original
     * _data path and prunes by media_id instead.
     */
    public ArrayList<CustomMedia> getFavorites() {
        ArrayList<CustomMedia> videos = new ArrayList();
        try {
            Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM favorite ORDER BY _id DESC", null);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    String path = cursor.getString(cursor.getColumnIndex("_data"));
                    File file = new File(path);
                    if (file.exists()) {
                        CustomMedia video = new CustomMedia();
                        video.mediaId = cursor.getInt(cursor.getColumnIndex("media_id"));
                        video.mediaType = cursor.getInt(cursor.getColumnIndex("media_type"));
                        video.takenTime = "";
                        video.takenMillis = cursor.getLong(cursor.getColumnIndex("datetaken"));
                        video.bucketId = cursor.getString(cursor.getColumnIndex("bucket_id"));
                        video.mediaParent = cursor.getString(cursor.getColumnIndex("bucket_display_name"));
                        video.mediaPath = cursor.getString(cursor.getColumnIndex("_data"));
                        videos.add(video);
                    } else {
                        removeFavorite(cursor.getInt(cursor.getColumnIndex("media_id")));
                    }
                    cursor.moveToNext();
                }
                cursor.close();
                return videos;
            }
            cursor.close();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * True when at least one favorite row has this media id; a failed query also reads as false,
     * and the finally block closes the cursor on every path.
     */
    public boolean isFavorite(int mediaId) {
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().rawQuery("SELECT * FROM favorite WHERE media_id=" + mediaId, null);
            if (cursor.moveToFirst()) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public void removeFavorite(int mediaId) {
        getWritableDatabase().delete("favorite", "media_id=" + mediaId, null);
    }

    /**
     * Puts the media id into the _id primary key rather than media_id, so the hide row's id and
     * the media id match and removeHidden can be called with either.
     */
    public void addHidden(CustomMedia video, String newPath) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("_id", video.mediaId);
        values.put("media_type", video.mediaType);
        values.put("datetaken", video.takenMillis);
        values.put("bucket_id", video.bucketId);
        values.put("bucket_display_name", video.mediaParent);
        values.put("_data", video.mediaPath);
        values.put("new_data", newPath);
        db.insert("hide", null, values);
        db.close();
    }
}
