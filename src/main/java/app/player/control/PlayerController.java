/*
 * Starts playback through the app's MusicService and also serves as its PlaybackCallback. Each
 * entry point stores its song list and a mode code in public fields. It then either starts the
 * service when app.ready is false, or hands the list straight to the running service.
 * resumePlayback toggles play and pause only while the service is ready.
 */
package app.player.control;

import android.content.Context;
import android.content.Intent;

import app.media.model.Song;
import app.media.util.AppPreferences;

import com.solvera.video.vidplayerhd.Service.MusicService;
import com.solvera.video.vidplayerhd.Utils.ApplicationClass;

import java.util.ArrayList;

public class PlayerController implements MusicService.PlaybackCallback {

    public Context context;
    public ApplicationClass app;
    /**
     * Starts at 0; playSongs sets it to MODE_DOWNLOAD (231), and shufflePlay sets it to
     * MODE_SHUFFLE (229).
     */
    public int playMode=0;
    public ArrayList<Song> songs;
    public int startPosition;
    private static final int MODE_DOWNLOAD=231;
    private static final int MODE_SHUFFLE=229;

    public PlayerController(Context context) {
        this.context = context;
        app = (ApplicationClass) context.getApplicationContext();
    }

    @Override
    public void resumePlayback() {
        // Does nothing while the service is not ready.
        if (app.ready) {
            app.musicService.playPause();
        }
    }


    /**
     * Begin playback of selected songs
     *
     * @param songs    Songs to play
     * @param position Position of selected song
     */
    public void playSongs(ArrayList<Song> songs, int position) {
        this.songs = songs;
        this.startPosition = position;

        final AppPreferences pref = AppPreferences.getInstance();
        pref.beginEdit();
        // Stored before every play request, whether or not the service is ready.
        pref.editor.putInt("SONG_CURRENT_SEEK_DURATION", 0);
        pref.commit();

        playMode=MODE_DOWNLOAD;
        // When not ready, only the service is started; setSongs and playAt are not called here.
        if (!app.ready) {
            startMusicService();
        } else {
            // Set playback list
            app.musicService.setSongs(songs);
            // Start playback
            app.musicService.playAt(startPosition);
        }
    }

    /**
     * Begin shuffled playback
     *
     * @param list List to play
     */
    public void shufflePlay(ArrayList<Song> list) {
        playMode=MODE_SHUFFLE;
        this.songs = list;
        if (!app.ready) {
            startMusicService();
        } else {
            // The list must be set before shuffle reorders it, and playAt(0) then plays the first
            // song of the shuffled order.
            app.musicService.setSongs(list);
            app.musicService.shuffle();
            app.musicService.playAt(0);

            // SHUFFLE_MODE is saved only on this branch, when the service was already ready.
            final AppPreferences pref = AppPreferences.getInstance();
            pref.beginEdit();
            pref.editor.putInt("SHUFFLE_MODE", 1);
            pref.commit();
        }
    }



    /**
     * Starts MusicService with an intent that carries no extras.
     */
    public final void startMusicService() {
        Intent startService = new Intent(context, MusicService.class);
        context.startService(startService);
    }

}
