/*
 * Builds the fake phone state that the music tests share. app() makes background work run in line
 * and returns the application. song() inserts a media store row, writes the song's file and
 * registers the file as playable media. startedService() turns the app's pending start request
 * into a created and started MusicService. installPlaylistMembers() puts MediaWithMembers under
 * the "media" authority; it passes most calls to Robolectric's FakeMediaProvider and adds
 * in-memory playlist members plus grouped album, artist and genre views.
 */
package app.media.model;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.solvera.video.vidplayerhd.Activity.ImageViewerTest;
import com.solvera.video.vidplayerhd.Service.MusicService;
import com.solvera.video.vidplayerhd.Utils.ApplicationClass;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * What the phone holds for the music tests: song files with their media store rows and the
 * media the player can decode, the system's start of the music service, and playlist members
 * (which Robolectric's media store ignores).
 */
public class MusicDevice {

    /** Where the device keeps album covers: album n's is this path and n. */
    public static final String ALBUM_ART = "/storage/emulated/0/Android/data/com.android.providers.media/albumthumbs/";

    /** Songs are added a second apart, in the order they are made. */
    static long added = System.currentTimeMillis() / 1000;

    /**
     * Call this first in each test: the executor and scheduler overrides are global, so AsyncTask
     * and RxJava io work finish before the main looper is idled.
     */
    public static ApplicationClass app() {
        // Background tasks run at once, their results on the main looper
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Work subscribed on the io scheduler now runs on the subscribing thread through the
        // trampoline instead of on a pool.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // The cast throws ClassCastException if the test application is not ApplicationClass.
        return (ApplicationClass) RuntimeEnvironment.getApplication();
    }

    /**
     * A song of album 1 by artist 1, lasting ms, as the media scanner would have listed it.
     */
    public static Song song(String title, int track, int ms) throws Exception {
        // Fixes the album to "Album" with id 1, so every song made this way lands in one album
        // group, ordered by track.
        return song(title, "Album", 1, track, ms);
    }

    /**
     * Inserts the row, then sets date_added in a separate update, writes the file and registers it
     * with the shadow player. It returns a Song whose id is the new row's id.
     */
    public static Song song(String title, String album, long albumId, int track, int ms) throws Exception {
        ContentValues values = new ContentValues();
        values.put("_display_name", title + ".mp3");
        values.put("relative_path", "Music/");
        values.put("mime_type", "audio/mpeg");
        values.put("title", title);
        values.put("album", album);
        values.put("album_id", albumId);
        values.put("artist", "Artist");
        values.put("artist_id", 1);
        values.put("track", track);
        values.put("duration", ms);
        // grouped() only counts rows with is_music = 1, so this flag is what puts the song into
        // the album, artist and genre views.
        values.put("is_music", 1);
        Uri uri = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        // The values are cleared so that the update below changes only date_added.
        values.clear();
        // Post-increment: if the counter starts at t, the first song gets t and the next t + 1, so
        // sorting by date_added follows the order of the calls.
        values.put("date_added", added++);
        RuntimeEnvironment.getApplication().getContentResolver().update(uri, values, null, null);
        // The file holds the title's bytes, which shareSongSendsTheFile later reads back as "One".
        File file = new File(ImageViewerTest.write(uri, title.getBytes()));
        // ShadowMediaPlayer only prepares sources it has info for; MediaInfo(ms, 0) gives a
        // duration of ms with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(ms, 0));
        // The id comes from the inserted uri's last segment, for example "5" from
        // .../audio/media/5. The artist is always "Artist" with id 1.
        return new Song(Long.parseLong(uri.getLastPathSegment()), title, album, albumId, "Artist", 1, file.getPath(), track, ms);
    }

    /**
     * The system starting the service that the app asked for.
     */
    public static ServiceController<MusicService> startedService() {
        // getNextStartedService takes the intent off the queue, so a later call sees the next
        // start request or null.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Fails if no start was requested, or if the oldest pending start is for another
        // component.
        if (intent == null || !intent.getComponent().getClassName().equals(MusicService.class.getName())) {
            throw new AssertionError("the music service was not started");
        }
        // The app's own intent goes through onCreate and then onStartCommand with flags 0 and
        // start id 1.
        return Robolectric.buildService(MusicService.class, intent).create().startCommand(0, 1);
    }

    /**
     * The media store with playlists and their members, the albums, artists and genres views and the
     * album covers, which Robolectric's fake lacks.
     */
    public static void installPlaylistMembers() {
        // "media" is the MediaStore authority, so every resolver call made with a MediaStore uri
        // now reaches this provider.
        Robolectric.setupContentProvider(MediaWithMembers.class, "media");
    }

    /**
     * Playlist members live only in this instance as {playlist id, audio id, play order} triples
     * in insertion order. Every other row is stored by the wrapped fake.
     */
    public static class MediaWithMembers extends ContentProvider {
        final FakeMediaProvider media = new FakeMediaProvider();
        final List<long[]> members = new ArrayList<>();

        @Override
        public boolean onCreate() {
            // The wrapped fake gets this provider's context; no ProviderInfo is passed.
            media.attachInfo(getContext(), null);
            return true;
        }

        /**
         * For external/audio/playlists/7/members the segments are external, audio, playlists, 7,
         * members, so index 3 gives 7. Any uri without "members" gives -1.
         */
        static long playlist(Uri uri) {
            return uri.getPathSegments().contains("members") ? Long.parseLong(uri.getPathSegments().get(3)) : -1;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The checks run in order and the first segment that matches wins.
            if (uri.getPathSegments().contains("albums")) {
                return grouped("album_id", projection, selection, args, order);
            }
            if (uri.getPathSegments().contains("artists")) {
                return grouped("artist_id", projection, selection, args, order);
            }
            if (uri.getPathSegments().contains("genres")) {
                // The genre view drops the caller's selection and args and lists only songs that
                // have a genre_id.
                return grouped("genre_id", projection, "genre_id IS NOT NULL", null, order);
            }
            // Any albumart uri returns one row whose path ends in the uri's last segment, for
            // example ALBUM_ART + "5" for .../albumart/5. The row is built whether or not that
            // file exists.
            if (uri.getPathSegments().contains("albumart")) {
                MatrixCursor cover = new MatrixCursor(new String[]{"_data"});
                cover.addRow(new Object[]{ALBUM_ART + uri.getLastPathSegment()});
                return cover;
            }
            if (playlist(uri) < 0) {
                if (uri.getPathSegments().contains("playlists")) {
                    // the fake lists every file under playlists
                    selection = (selection == null ? "" : "(" + selection + ") AND ") + "mime_type = 'audio/mpegurl'";
                }
                // A non-member uri, including a filtered playlists query, goes to the fake
                // unchanged apart from that filter.
                return media.query(uri, projection, selection, args, order);
            }
            // a member row is its song's row with the member's audio_id and play_order
            String[] columns = projection == null ? new String[]{"audio_id", "play_order"} : projection;
            MatrixCursor cursor = new MatrixCursor(columns);
            // Rows come out in insertion order; the order argument is ignored here.
            for (long[] member : members) {
                // The caller's selection and args filter the song row, so a member whose song does
                // not match, or no longer exists, is skipped.
                Cursor song = media.query(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, member[1]),
                        null, selection, args, null);
                if (member[0] == playlist(uri) && song.moveToFirst()) {
                    Object[] row = new Object[columns.length];
                    for (int i = 0; i < columns.length; i++) {
                        // Every other column is read as a string from the song's row;
                        // getColumnIndexOrThrow throws for a name that row does not have.
                        row[i] = columns[i].equals("audio_id") ? member[1] : columns[i].equals("play_order") ? member[2]
                                : song.getString(song.getColumnIndexOrThrow(columns[i]));
                    }
                    cursor.addRow(row);
                }
                song.close();
            }
            return cursor;
        }

        /**
         * The device's albums, artists or genres view: a row per album (artist, genre) of the songs,
         * with the path of its cover and its counts of tracks and albums.
         */
        Cursor grouped(String by, String[] projection, String selection, String[] args, String order) {
            String[] columns = new String[projection.length];
            for (int i = 0; i < columns.length; i++) {
                // For example, {"_id", "album", "number_of_tracks"} grouped by album_id becomes
                // {"album_id AS _id", "album", "COUNT(*) AS number_of_tracks"}. album_art joins
                // ALBUM_ART and album_id in SQL, which gives the same path the albumart query
                // returns.
                columns[i] = projection[i].equals("_id") ? by + " AS _id"
                        : projection[i].equals("album_art") ? "'" + ALBUM_ART + "' || album_id AS album_art"
                        : projection[i].equals("number_of_tracks") ? "COUNT(*) AS number_of_tracks"
                        : projection[i].equals("number_of_albums") ? "COUNT(DISTINCT album_id) AS number_of_albums"
                        : projection[i].equals("name") ? "genre AS name" : projection[i];
            }
            Bundle query = new Bundle();
            // The caller's selection is wrapped in parentheses so an OR inside it cannot escape
            // the AND: "album = ?" becomes "is_music = 1 AND (album = ?)".
            query.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, "is_music = 1" + (selection == null ? "" : " AND (" + selection + ")"));
            query.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, args);
            query.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, order);
            // Groups the rows by the chosen id column, giving one row per album, artist or genre.
            query.putString("android:query-arg-sql-group-by", by);
            return media.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns, query, null);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            if (playlist(uri) < 0) {
                return media.insert(uri, values);
            }
            // audio_id and play_order must both be present; a missing one makes getAsLong return
            // null and unboxing throws. Duplicates are kept, so adding a song twice gives two
            // member rows.
            members.add(new long[]{playlist(uri), values.getAsLong("audio_id"), values.getAsLong("play_order")});
            // Returns the members uri itself, not the uri of a single row.
            return uri;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            if (playlist(uri) < 0) {
                return media.delete(uri, selection, args);
            }
            // Any delete on a members uri removes every member of that playlist, ignores the
            // selection and reports 0 rows.
            members.removeIf(member -> member[0] == playlist(uri));
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Every update, including song()'s date_added update, goes to the fake; member rows
            // cannot be updated.
            return media.update(uri, values, selection, args);
        }

        @Override
        public String getType(Uri uri) {
            return media.getType(uri);
        }
    }
}
