/*
 * Runs the music search screen's live search on each text change. The trimmed text shows or hides
 * the clear button, and a new search runs only when that text differs from the last query. An
 * empty query empties the result list. Otherwise four lookups run in turn: songs and albums from
 * the device media store, then artists and genres from the app's own database, each matching the
 * text anywhere in a name. The results are joined into one list in which each non-empty group
 * follows a header string, and the adapter is pointed at that list and refreshed.
 */
package app.ui;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import app.theme.data.MusicDatabase;
import app.media.adapter.ResultsAdapter;
import app.media.model.AlbumItem;
import app.media.model.ArtistItem;
import app.media.model.PlaylistEntry;
import app.media.model.Song;
import app.media.util.AppPreferences;
import app.util.StringHelper;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import com.solvera.video.vidplayerhd.Activity.SearchActivity;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;

public class SearchTextObserver extends DisposableObserver<Object> {
    public final SearchActivity activity;

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(Object t) {
        // Only after-text-change events are expected; the cast fails for any other event type.
        String query = ((TextViewAfterTextChangeEvent) t).editable().toString().trim();
        if (query.toString().length() == 0) {
            this.activity.clearButton.setVisibility(View.INVISIBLE);
        } else {
            this.activity.clearButton.setVisibility(View.VISIBLE);
        }
        // Repeated events with the same trimmed text, such as from adding a trailing space, leave
        // the results untouched.
        if (!query.equals(this.activity.searchQuery)) {
            this.activity.searchQuery = query;
            if (query.trim().equals("")) {
                // The empty case clears the existing list in place instead of replacing it.
                this.activity.items.clear();
                ResultsAdapter resultsAdapter = this.activity.adapter;
                resultsAdapter.items = this.activity.items;
                resultsAdapter.notifyDataSetChanged();
                this.activity.adapter.notifyDataSetChanged();
            } else {
                // A fresh list is built, so the old results stay in the adapter until the
                // reassignment below.
                this.activity.items = new ArrayList<>();
                // The query is wrapped in % on both sides: love becomes %love%, which with LIKE
                // matches titles containing love anywhere. For ASCII letters the match ignores
                // case.
                String[] songArgs = {StringHelper.concat("%", this.activity.searchQuery, "%")};
                // A missing SONG_SORT_ORDER passes null, leaving the order to the provider's
                // default.
                String songSortOrder = AppPreferences.getInstance().preferences.getString("SONG_SORT_ORDER", null);
                // The chosen filter keeps music entries with a non-empty title and always carries
                // the one placeholder bound by songArgs.
                String selection = !TextUtils.isEmpty("title LIKE ?") ? "is_music=1 AND title != '' AND title LIKE ?" : "is_music=1 AND title != ''";
                Cursor cursor = this.activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        new String[]{"_id", "title", "artist", "duration", "_data", "album", "album_id", "track", "artist_id"}, selection, songArgs, songSortOrder);
                ArrayList<Song> songs = new ArrayList<>();
                // A null cursor, or one with no rows, simply yields no songs.
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            songs.add(new Song(cursor.getLong(cursor.getColumnIndex("_id")),
                                    cursor.getString(cursor.getColumnIndex("title")),
                                    cursor.getString(cursor.getColumnIndex("album")),
                                    cursor.getLong(cursor.getColumnIndex("album_id")),
                                    cursor.getString(cursor.getColumnIndex("artist")),
                                    cursor.getLong(cursor.getColumnIndex("artist_id")),
                                    cursor.getString(cursor.getColumnIndex("_data")),
                                    cursor.getInt(cursor.getColumnIndex("track")),
                                    cursor.getLong(cursor.getColumnIndex("duration"))));
                        } while (cursor.moveToNext());
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                Context context = this.activity.context;
                String[] albumArgs = {StringHelper.concat("%", this.activity.searchQuery, "%")};
                // Sort column and direction are concatenated, so the direction value carries its
                // own leading space; the default result is album_key ASC.
                String sort = AppPreferences.getInstance().preferences.getString("ALBUM_SORT_ORDER", "album_key") +
                        AppPreferences.getInstance().preferences.getString("ALBUM_SORT_TYPE", " ASC");
                Cursor cursor2 = context.getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                        new String[]{"_id", "album", "artist", "album_art"}, "album LIKE ?", albumArgs, sort);
                ArrayList<AlbumItem> allAlbums = new ArrayList<>();
                if (cursor2 != null) {
                    if (cursor2.moveToFirst()) {
                        do {
                            // Columns are read by position, which follows the projection order
                            // _id, album, artist, album_art.
                            allAlbums.add(new AlbumItem(cursor2.getLong(0),
                                    cursor2.getString(1),
                                    cursor2.getString(2),
                                    cursor2.getString(3)));
                        } while (cursor2.moveToNext());
                    }
                }
                if (cursor2 != null) {
                    cursor2.close();
                }
                MusicDatabase artistDatabase = this.activity.app.getHelper();
                String artistQuery = this.activity.searchQuery;
                ArrayList<ArtistItem> artists = new ArrayList<>();
                // Only the search text is bound as a parameter; the ORDER BY column and direction
                // are pasted in from preferences.
                String artistSql = StringHelper.newBuilder("SELECT * FROM ArtistTable WHERE artistName LIKE ? ORDER BY ")
                        .append(AppPreferences.getInstance().preferences.getString("ARTIST_SORT_ORDER", "artistName"))
                        .append(AppPreferences.getInstance().preferences.getString("ARTIST_SORT_TYPE", " ASC")).toString();
                Cursor cursor3 = artistDatabase.getWritableDatabase().rawQuery(artistSql, new String[]{StringHelper.concat("%", artistQuery, "%")});
                if (cursor3 != null && cursor3.moveToFirst()) {
                    do {
                        artists.add(new ArtistItem(cursor3.getLong(cursor3.getColumnIndex("artistId")),
                                cursor3.getString(cursor3.getColumnIndex("artistName")),
                                cursor3.getString(cursor3.getColumnIndex("artistAlbumArt")),
                                cursor3.getInt(cursor3.getColumnIndex("noOfTracksByArtist")),
                                cursor3.getInt(cursor3.getColumnIndex("noOfAlbumsByArtist"))));
                    } while (cursor3.moveToNext());
                }
                if (cursor3 != null) {
                    cursor3.close();
                }
                MusicDatabase genreDatabase = this.activity.app.getHelper();
                String genreQuery = this.activity.searchQuery;
                ArrayList<PlaylistEntry> genres = new ArrayList<>();
                // Genres are matched the same way but with no ORDER BY, so they come back in
                // whatever order the database returns.
                String genreSql = "SELECT * FROM GenresTable WHERE genreName LIKE ?";
                Cursor cursor4 = genreDatabase.getWritableDatabase().rawQuery(genreSql, new String[]{StringHelper.concat("%", genreQuery, "%")});
                if (cursor4 != null && cursor4.moveToFirst()) {
                    do {
                        genres.add(new PlaylistEntry(cursor4.getLong(cursor4.getColumnIndex("genreId")),
                                cursor4.getString(cursor4.getColumnIndex("genreName")),
                                cursor4.getString(cursor4.getColumnIndex("genreAlbumArt")),
                                cursor4.getInt(cursor4.getColumnIndex("noOfAlbumsInGenre"))));
                    } while (cursor4.moveToNext());
                }
                if (cursor4 != null) {
                    cursor4.close();
                }
                // Group order is fixed: songs, albums, artists, genres. A search matching two
                // songs and one artist yields Songs, song, song, Artists, artist.
                if (!songs.isEmpty()) {
                    this.activity.items.add("Songs");
                    this.activity.items.addAll(songs);
                }

                if (!allAlbums.isEmpty()) {
                    this.activity.items.add("Albums");
                    this.activity.items.addAll(allAlbums);
                }
                if (!artists.isEmpty()) {
                    this.activity.items.add("Artists");
                    this.activity.items.addAll(artists);
                }
                if (!genres.isEmpty()) {
                    this.activity.items.add("Genres");
                    this.activity.items.addAll(genres);
                }
            }
            // This runs for both the empty and the non-empty case, handing the adapter the current
            // list.
            ResultsAdapter resultsAdapter = this.activity.adapter;
            resultsAdapter.items = this.activity.items;
            resultsAdapter.notifyDataSetChanged();
            this.activity.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Errors are ignored. Under the observer contract no further events follow an error, so the
     * results stop updating.
     */
    @Override
    public void onError(Throwable e) {
    }

    public SearchTextObserver(SearchActivity activity) {
        this.activity = activity;
    }
}
