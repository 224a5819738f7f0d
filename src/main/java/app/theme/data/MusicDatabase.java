/*
 * Keeps the player's own SQLite tables beside the media store. The four song tables share one
 * column set, and toValues and readSongs convert between those rows and Song objects. The
 * favourites, recent and top tables keep one row per song_id because a repeated insert replaces
 * the old row. Built-in playlists are read back through withCurrentTags, which refreshes their
 * tags from the media store. getArtists and loadLibrary copy artist and genre ids from the media
 * store, then keepOnly prunes the ones it no longer lists.
 */
package app.theme.data;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.MediaStore;

import app.media.model.ArtistItem;
import app.media.model.Song;

import java.util.ArrayList;

/**
 * The music player's own database: the stored play queue, favourites, recently played and top
 * tracks (each a list of song rows), the artist and genre tables that search reads (artists with
 * their downloaded art), and the equalizer presets.
 */
public class MusicDatabase extends SQLiteOpenHelper {

    /**
     * Kept across calls by getInstance and replaced only when a different context is passed.
     */
    private static MusicDatabase instance;
    /**
     * Reaches the media store for withCurrentTags, getArtists, loadLibrary and removeSongByUri,
     * and getInstance compares it by identity.
     */
    private final Context context;

    // The song tables that hold whole songs, and their columns
    private static final String[] SONG_TABLES = {"QueueTable", "FavoritesTable", "RecentlyPlayedTable", "TopTracksTable"};
    /**
     * All four song tables share these columns, and toValues and readSongs use exactly these
     * names, so a column added here must be added in both.
     */
    private static final String SONG_COLUMNS = "song_id INTEGER, title TEXT, album TEXT, album_id INTEGER, "
            + "artist TEXT, artist_id INTEGER, path TEXT, track INTEGER, duration INTEGER";

    public MusicDatabase(Context context) {
        // Opens music.db at schema version 1; since onUpgrade is empty, raising this number would
        // leave the existing tables unchanged.
        super(context, "music.db", null, 1);
        this.context = context;
    }

    /**
     * One helper for the running application.
     */
    public static synchronized MusicDatabase getInstance(Context context) {
        // The check is by identity, so passing an Activity once and the application context the
        // next time makes a new helper each time; sharing one needs the same context on every
        // call.
        if (instance == null || instance.context != context) {
            instance = new MusicDatabase(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE QueueTable(" + SONG_COLUMNS + ")");
        // With ON CONFLICT REPLACE on song_id, inserting a song already present deletes its old
        // row and inserts the new one, so each song appears once.
        db.execSQL("CREATE TABLE FavoritesTable(" + SONG_COLUMNS + ", UNIQUE(song_id) ON CONFLICT REPLACE)");
        db.execSQL("CREATE TABLE RecentlyPlayedTable(" + SONG_COLUMNS + ", time_played INTEGER, UNIQUE(song_id) ON CONFLICT REPLACE)");
        // addPlay relies on this replace, so a song's new count overwrites the old row instead of
        // adding a second one.
        db.execSQL("CREATE TABLE TopTracksTable(" + SONG_COLUMNS + ", play_count INTEGER, UNIQUE(song_id) ON CONFLICT REPLACE)");
        // artistId holds the media store artist id; artistAlbumArt starts null until
        // insertArtistArt sets it.
        db.execSQL("CREATE TABLE ArtistTable(artistId INTEGER PRIMARY KEY, artistName TEXT, artistAlbumArt TEXT, "
                + "noOfTracksByArtist INTEGER, noOfAlbumsByArtist INTEGER)");
        db.execSQL("CREATE TABLE GenresTable(genreId INTEGER PRIMARY KEY, genreName TEXT, genreAlbumArt TEXT, noOfAlbumsInGenre INTEGER)");
        db.execSQL("CREATE TABLE EqualizerPresetsTable(preset_name TEXT, eq_50_hz INTEGER, eq_130_hz INTEGER, "
                + "eq_320_hz INTEGER, eq_800_hz INTEGER, eq_2000_hz INTEGER, eq_5000_hz INTEGER, eq_12500_hz INTEGER, "
                + "eq_virtualizer INTEGER, eq_bass_boost INTEGER, eq_reverb INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Fills only the shared song columns; callers add time_played or play_count themselves.
     */
    private static ContentValues toValues(Song song) {
        ContentValues values = new ContentValues();
        values.put("song_id", song.id);
        values.put("title", song.title);
        values.put("album", song.album);
        values.put("album_id", song.albumId);
        values.put("artist", song.artist);
        values.put("artist_id", song.artistId);
        values.put("path", song.path);
        values.put("track", song.trackNumber);
        values.put("duration", song.duration);
        return values;
    }

    /**
     * The songs of one song table, in the order the query gives.
     */
    private ArrayList<Song> readSongs(String table, String orderBy) {
        ArrayList<Song> songs = new ArrayList<>();
        // Null columns selects all of them, so the extra columns of the recent and top tables come
        // back too but are not read.
        Cursor cursor = getReadableDatabase().query(table, null, null, null, null, null, orderBy);
        while (cursor.moveToNext()) {
            // Column indexes are looked up by name for each row, so the order of columns within a
            // table does not matter.
            songs.add(new Song(cursor.getLong(cursor.getColumnIndex("song_id")),
                    cursor.getString(cursor.getColumnIndex("title")),
                    cursor.getString(cursor.getColumnIndex("album")),
                    cursor.getLong(cursor.getColumnIndex("album_id")),
                    cursor.getString(cursor.getColumnIndex("artist")),
                    cursor.getLong(cursor.getColumnIndex("artist_id")),
                    cursor.getString(cursor.getColumnIndex("path")),
                    cursor.getInt(cursor.getColumnIndex("track")),
                    cursor.getLong(cursor.getColumnIndex("duration"))));
        }
        cursor.close();
        return songs;
    }

    /**
     * The queue stored when the music service last stopped.
     */
    public ArrayList<Song> getPlayingQueue() {
        // rowid follows insertion order here, because savePlayingQueue inserts into an emptied
        // table in list order.
        return readSongs("QueueTable", "rowid");
    }

    /**
     * Replaces the stored queue with these songs, in their order.
     */
    public void savePlayingQueue(ArrayList<Song> songs) {
        SQLiteDatabase db = getWritableDatabase();
        // The delete and all the inserts commit together; if anything in the try block throws,
        // endTransaction without the success mark rolls back and the old queue stays. An empty
        // list leaves the queue empty.
        db.beginTransaction();
        try {
            db.delete("QueueTable", null, null);
            for (Song song : songs) {
                db.insert("QueueTable", null, toValues(song));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * A built-in playlist: favourites (-2), top played (-3, most played first) or recently played
     * (-4, latest first).
     */
    public ArrayList<Song> getPlaylist(long id) {
        // Any id other than -2 and -3 falls through to recently played.
        if (id == -2) {
            return withCurrentTags(readSongs("FavoritesTable", "rowid"));
        }
        // For example, a song with play_count 7 lists before one with 3, and in the recent list
        // the song played last comes first.
        return withCurrentTags(id == -3 ? readSongs("TopTracksTable", "play_count DESC") : readSongs("RecentlyPlayedTable", "time_played DESC"));
    }

    /**
     * Gives the songs the title, album and artist that the media store has for them now (the tag
     * editor may have changed them since they were stored); a song it no longer lists keeps its own.
     */
    private ArrayList<Song> withCurrentTags(ArrayList<Song> songs) {
        // Runs one media store query per song, keyed by its stored song_id.
        for (Song song : songs) {
            Cursor media = context.getContentResolver().query(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song.id),
                    new String[]{"title", "album", "artist"}, null, null, null);
            // A null cursor leaves the song with its stored tags.
            if (media == null) {
                continue;
            }
            if (media.moveToFirst()) {
                song.title = media.getString(0);
                song.album = media.getString(1);
                song.artist = media.getString(2);
                // subtitle is kept in step with the refreshed artist.
                song.subtitle = song.artist;
            }
            media.close();
        }
        return songs;
    }

    public void addToFavorites(Song song) {
        // A song already in favourites is replaced by this row, not added a second time.
        getWritableDatabase().insert("FavoritesTable", null, toValues(song));
    }

    /**
     * Counts one play: the song moves to the top of recently played and its play count grows.
     */
    public void addPlay(Song song) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues recent = toValues(song);
        // The new time_played makes the song sort first in getPlaylist(-4); any earlier row for it
        // is replaced.
        recent.put("time_played", System.currentTimeMillis());
        db.insert("RecentlyPlayedTable", null, recent);
        int count = 0;
        // The count is read before the insert because the replace below drops the old row; a song
        // with no row starts from 0, so its first play stores 1.
        Cursor cursor = db.rawQuery("SELECT play_count FROM TopTracksTable WHERE song_id = ?", new String[]{String.valueOf(song.id)});
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        ContentValues top = toValues(song);
        top.put("play_count", count + 1);
        db.insert("TopTracksTable", null, top);
    }

    /**
     * Drops a deleted song from the queue and the song lists.
     */
    public void removeSongById(long id) {
        for (String table : SONG_TABLES) {
            // The id is deleted from each table in turn; a table that lacks the song is left
            // unchanged.
            getWritableDatabase().delete(table, "song_id = ?", new String[]{String.valueOf(id)});
        }
    }

    /**
     * Drops a deleted song's media store row, given its content URI.
     */
    public void removeSongByUri(String uri) {
        // Deletes from the media store, not from this database's tables; removeSongById removes
        // the song from those.
        context.getContentResolver().delete(Uri.parse(uri), null, null);
    }

    /**
     * The artists of the media store with their stored art, by name. Artists new to the media
     * store are added to ArtistTable first, and those it no longer lists dropped.
     */
    public ArrayList<ArtistItem> getArtists() {
        // Opened for writing because the artist table is brought up to date before it is read.
        SQLiteDatabase db = getWritableDatabase();
        Cursor media = context.getContentResolver().query(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI,
                new String[]{"_id", "artist", "number_of_tracks", "number_of_albums"}, null, null, null);
        if (media != null) {
            ArrayList<Object> ids = new ArrayList<>();
            while (media.moveToNext()) {
                // INSERT OR IGNORE keeps an artist already stored exactly as it is, including its
                // art and counts; only new artists get the media store's current counts.
                db.execSQL("INSERT OR IGNORE INTO ArtistTable(artistId, artistName, noOfTracksByArtist, noOfAlbumsByArtist) "
                        + "VALUES (?, ?, ?, ?)", new Object[]{media.getLong(0), media.getString(1), media.getInt(2), media.getInt(3)});
                ids.add(media.getLong(0));
            }
            media.close();
            // Pruning runs only after a query that returned a cursor, so a null cursor never wipes
            // the stored artists.
            keepOnly("ArtistTable", "artistId", ids);
        }
        ArrayList<ArtistItem> artists = new ArrayList<>();
        // Sorted by the stored artistName, so the list comes back alphabetical.
        Cursor cursor = db.query("ArtistTable", new String[]{"artistId", "artistName", "artistAlbumArt",
                "noOfTracksByArtist", "noOfAlbumsByArtist"}, null, null, null, null, "artistName");
        while (cursor.moveToNext()) {
            artists.add(new ArtistItem(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3), cursor.getInt(4)));
        }
        cursor.close();
        return artists;
    }

    /**
     * The library load of a first start or a rescan: the media store's artists and genres, which
     * search reads.
     */
    public void loadLibrary() {
        getArtists();
        Cursor media = context.getContentResolver().query(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI,
                new String[]{"_id", "name"}, null, null, null);
        if (media != null) {
            ArrayList<Object> ids = new ArrayList<>();
            while (media.moveToNext()) {
                // New genres get only an id and a name; genreAlbumArt and noOfAlbumsInGenre stay
                // null.
                getWritableDatabase().execSQL("INSERT OR IGNORE INTO GenresTable(genreId, genreName) VALUES (?, ?)",
                        new Object[]{media.getLong(0), media.getString(1)});
                ids.add(media.getLong(0));
            }
            media.close();
            // As with artists, pruning runs only when the genre query returned a cursor.
            keepOnly("GenresTable", "genreId", ids);
        }
    }

    /**
     * Drops the rows of the table whose id the media store no longer lists.
     */
    private void keepOnly(String table, String idColumn, ArrayList<Object> ids) {
        ArrayList<String> gone = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(table, new String[]{idColumn}, null, null, null, null, null);
        while (cursor.moveToNext()) {
            // ids holds Long values and getLong autoboxes to Long, so contains matches by value;
            // if the media store listed nothing, every row is dropped.
            if (!ids.contains(cursor.getLong(0))) {
                // The id is read as text so it can serve directly as the bind argument of the
                // delete below.
                gone.add(cursor.getString(0));
            }
        }
        cursor.close();
        // one id a statement: the SQLite of older Android takes at most 999 parameters in one
        for (String id : gone) {
            getWritableDatabase().delete(table, idColumn + " = ?", new String[]{id});
        }
    }

    /**
     * Records the address of an artist's picture.
     */
    public void insertArtistArt(long artistId, String artUrl) {
        ContentValues values = new ContentValues();
        values.put("artistAlbumArt", artUrl);
        // Matches by artistId; if getArtists has not stored that artist yet, no row changes.
        getWritableDatabase().update("ArtistTable", values, "artistId = ?", new String[]{String.valueOf(artistId)});
    }
}
