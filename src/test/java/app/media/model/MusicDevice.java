package app.media.model;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.solvera.video.vidplayerhd.Service.MusicService;
import com.solvera.video.vidplayerhd.Utils.ApplicationClass;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * What the phone holds for the music tests: song files with their media store rows and the
 * media the player can decode, the system's start of the music service, and playlist members
 * (which Robolectric's media store ignores).
 */
public class MusicDevice {

    public static ApplicationClass app() {
        // Background tasks run at once, their results on the main looper
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        return (ApplicationClass) RuntimeEnvironment.getApplication();
    }

    /**
     * A song of album 1 by artist 1, lasting ms, as the media scanner would have listed it.
     */
    public static Song song(String title, int track, int ms) throws Exception {
        ContentValues values = new ContentValues();
        values.put("_display_name", title + ".mp3");
        values.put("relative_path", "Music/");
        values.put("mime_type", "audio/mpeg");
        values.put("title", title);
        values.put("album", "Album");
        values.put("album_id", 1);
        values.put("artist", "Artist");
        values.put("artist_id", 1);
        values.put("track", track);
        values.put("duration", ms);
        values.put("is_music", 1);
        Uri uri = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
        cursor.moveToFirst();
        File file = new File(cursor.getString(0));
        cursor.close();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(title.getBytes());
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(ms, 0));
        return new Song(Long.parseLong(uri.getLastPathSegment()), title, "Album", 1, "Artist", 1, file.getPath(), track, ms);
    }

    /**
     * The system starting the service that the app asked for.
     */
    public static ServiceController<MusicService> startedService() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (intent == null || !intent.getComponent().getClassName().equals(MusicService.class.getName())) {
            throw new AssertionError("the music service was not started");
        }
        return Robolectric.buildService(MusicService.class, intent).create().startCommand(0, 1);
    }

    /**
     * The media store with playlists and their members, and albums one row each, which
     * Robolectric's fake lacks.
     */
    public static void installPlaylistMembers() {
        Robolectric.setupContentProvider(MediaWithMembers.class, "media");
    }

    public static class MediaWithMembers extends ContentProvider {
        final FakeMediaProvider media = new FakeMediaProvider();
        final List<long[]> members = new ArrayList<>();

        @Override
        public boolean onCreate() {
            media.attachInfo(getContext(), null);
            return true;
        }

        static long playlist(Uri uri) {
            return uri.getPathSegments().contains("members") ? Long.parseLong(uri.getPathSegments().get(3)) : -1;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (uri.getPathSegments().contains("albums")) {
                // the fake lists each song as an album; the device has one row per album (no art here)
                Cursor songs = media.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"album_id", "album", "artist"}, selection, args, order);
                MatrixCursor albums = new MatrixCursor(new String[]{"_id", "album", "artist", "album_art"});
                List<Long> ids = new ArrayList<>();
                while (songs.moveToNext()) {
                    if (!ids.contains(songs.getLong(0))) {
                        ids.add(songs.getLong(0));
                        albums.addRow(new Object[]{songs.getLong(0), songs.getString(1), songs.getString(2), null});
                    }
                }
                songs.close();
                return albums;
            }
            if (playlist(uri) < 0) {
                if (uri.getPathSegments().contains("playlists")) {
                    // the fake lists every file under playlists
                    selection = (selection == null ? "" : "(" + selection + ") AND ") + "mime_type = 'audio/mpegurl'";
                }
                return media.query(uri, projection, selection, args, order);
            }
            MatrixCursor cursor = new MatrixCursor(new String[]{"audio_id", "play_order"});
            for (long[] member : members) {
                if (member[0] == playlist(uri)) {
                    cursor.addRow(new Object[]{member[1], member[2]});
                }
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            if (playlist(uri) < 0) {
                return media.insert(uri, values);
            }
            members.add(new long[]{playlist(uri), values.getAsLong("audio_id"), values.getAsLong("play_order")});
            return uri;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            if (playlist(uri) < 0) {
                return media.delete(uri, selection, args);
            }
            members.removeIf(member -> member[0] == playlist(uri));
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return media.update(uri, values, selection, args);
        }

        @Override
        public String getType(Uri uri) {
            return media.getType(uri);
        }
    }
}
