/*
 * Queries the device's album table on each call and turns every row into an AlbumItem. The result
 * is ordered by the user's saved album sort preferences. The single INSTANCE can be given to
 * anything that runs a Callable.
 */
package app.album.ui;

import android.database.Cursor;
import android.provider.BaseColumns;
import android.provider.MediaStore;

import app.media.model.AlbumItem;
import app.media.util.AppPreferences;

import com.solvera.video.vidplayerhd.Utils.ApplicationClass;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class AlbumLoader implements Callable {
    public static final app.album.ui.AlbumLoader INSTANCE = new app.album.ui.AlbumLoader();

    @Override
    public final Object call() {
        Cursor query;
        int i = AlbumFragment.INITIAL_POSITION;
        // The sort clause is the stored column followed by the stored direction, and each has a
        // default. With nothing saved the clause reads "album_key ASC".
        String sortQuery = AppPreferences.getInstance().preferences.getString("ALBUM_SORT_ORDER", "album_key")+AppPreferences.getInstance().preferences.getString("ALBUM_SORT_TYPE", " ASC");

        final String projection[] = new String[] {
                BaseColumns._ID,
                MediaStore.Audio.AudioColumns.ALBUM,
                MediaStore.Audio.AudioColumns.ARTIST,
                MediaStore.Audio.AlbumColumns.ALBUM_ART
        };

        query = ApplicationClass.getInstance().getContentResolver().query(
                MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                sortQuery);

        ArrayList albums = new ArrayList();

        // A null cursor, or one with no rows, gives an empty list rather than null.
        if (query != null && query.moveToFirst()) {
            do {
                // Columns are read by position, so these indexes must match the projection order:
                // id, album, artist, art.
                AlbumItem albumItem = new AlbumItem(query.getLong(0), query.getString(1),
                        query.getString(2), query.getString(3));
                albums.add( albumItem);
            } while (query.moveToNext());

        }

        if (query != null) {
            query.close();
        }


        return albums;
    }
}
