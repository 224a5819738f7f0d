/*
 * Drives playback as a started, unbound service. onStartCommand reads the request from
 * app.appHelper, fills or restores songs, and calls the play methods, which all load
 * songs[currentIndex] into the single MediaPlayer through prepare(). prepare() resets the prepared
 * flag and currentSong, which play, stopPlayback and the notification read. Every state change
 * ends in updateNotification, which also moves the service into and out of the foreground. Song
 * completion and the A-B runnable feed back into the same methods, and onDestroy undoes onCreate's
 * registrations before saving state through MusicStopTask.
 */
package com.solvera.video.vidplayerhd.Service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import app.download.service.MusicStopTask;
import app.media.model.Song;
import app.media.util.AppPreferences;
import app.media.util.SongPopupMenuListener;
import app.player.control.PlayerController;
import receiver.HeadsetReceiver;

import com.solvera.video.vidplayerhd.BroadcastReceivers.HeadsetNotificationBroadcast;
import com.solvera.video.vidplayerhd.BroadcastReceivers.NotificationBroadcastReceiver;
import com.solvera.video.vidplayerhd.R;
import com.solvera.video.vidplayerhd.Utils.ApplicationClass;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Plays the queue `songs` from `currentIndex` through one MediaPlayer, moving on at each song's
 * end as REPEAT_MODE says (0 stops at the end, 1 wraps, 2 repeats the song, 3 loops the A-B
 * range). While it runs, app.musicService is this service and app.ready is true; the headset
 * and media-button receivers are registered and a notification carries the controls. Started
 * cold, it runs the action PlayerController left in playMode; stopped, it stores the queue,
 * position and seek point for the next start.
 */
public class MusicService extends Service implements MediaPlayer.OnCompletionListener {

    /**
     * Handles the media keys that pause, play or stop.
     */
    public interface PlaybackCallback {
        void resumePlayback();
    }

    /**
     * One id for startForeground, notify and cancel, so each call replaces or removes the same
     * notification.
     */
    private static final int NOTIFICATION_ID = 231;

    private ApplicationClass app;
    /**
     * setSongs stores a copy of its argument, while restore takes the list getPlayingQueue returns
     * as it is.
     */
    public ArrayList<Song> songs = new ArrayList<>();
    /**
     * restore clamps this to the last entry, but playAt stores whatever index it is given.
     */
    public int currentIndex;
    /**
     * Rebuilt on every prepare(); the notification and the bottom bar read the title, artist and
     * artwork from it.
     */
    public SongPopupMenuListener currentSong;
    public MediaPlayer mediaPlayer;
    // True while the player holds songs[currentIndex]
    private boolean prepared;
    public Handler handler;
    // A-B range in ms, and the loops made in it
    public int repeatStart, repeatEnd;
    public int repeatCount, repeatLimit;
    private HeadsetReceiver headsetReceiver;
    private ComponentName mediaButtonReceiver;

    // Posted by the A-B dialog: back to A each time playback passes B, checked every 100 ms
    public final Runnable repeatRunnable = new Runnable() {
        @Override
        public void run() {
            // With A at 10000 and B at 20000, a check at 20050 seeks back to 10000 and raises
            // repeatCount to 1.
            if (mediaPlayer.getCurrentPosition() >= repeatEnd) {
                mediaPlayer.seekTo(repeatStart);
                repeatCount++;
            }
            // Reposts itself every time, so it runs until removed from handler; onDestroy removes
            // it.
            handler.postDelayed(this, 100L);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Null means the service cannot be bound; it is reached through app.musicService and start
        // intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = (ApplicationClass) getApplicationContext();
        handler = new Handler();
        mediaPlayer = new MediaPlayer();
        // Song ends are handled in onCompletion, which moves the queue on according to the repeat
        // mode.
        mediaPlayer.setOnCompletionListener(this);
        // Headset plugs reach only receivers registered at runtime
        headsetReceiver = new HeadsetReceiver();
        registerReceiver(headsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        mediaButtonReceiver = new ComponentName(this, HeadsetNotificationBroadcast.class);
        ((AudioManager) getSystemService(AUDIO_SERVICE)).registerMediaButtonEventReceiver(mediaButtonReceiver);
        // Published only after the player and receivers exist, so any code that finds
        // app.musicService finds it ready.
        app.musicService = this;
        app.ready = true;
    }

    /**
     * 231 plays the controller's songs from its start position, 229 plays them shuffled; the
     * others restore the stored queue, then toggle (238), play (236), skip on (235) or back (234).
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // playMode says what to do: 231 and 229 replace the queue, and the other codes act on the
        // stored one.
        PlayerController controller = app.appHelper;
        int mode = controller.playMode;
        if (mode == 231 || mode == 229) {
            setSongs(controller.songs);
            if (mode == 229) {
                shuffle();
            }
            // A shuffle moves the songs, so the controller's start position no longer points at
            // the chosen song; play starts at 0 instead.
            playAt(mode == 229 ? 0 : controller.startPosition);
        } else if (songs.isEmpty()) {
            // The codes other than 231 and 229 take effect only on a cold start, while songs is
            // still empty; with a queue already loaded they change nothing.
            restore();
            if (songs.isEmpty()) {
                // Nothing was stored to play, so the service ends at once.
                stopSelf();
            } else if (mode == 238) {
                playPause();
            } else if (mode == 236) {
                play();
            } else if (mode == 235) {
                playNext();
            } else if (mode == 234) {
                playPrevious();
            }
        }
        // A service the system kills is not restarted; the saved queue waits for the next explicit
        // start.
        return START_NOT_STICKY;
    }

    private void restore() {
        songs = app.getHelper().getPlayingQueue();
        if (songs.isEmpty()) {
            return;
        }
        // The stored position is clamped to the queue: a stored 7 with 5 songs gives 4, and a
        // missing value gives 0.
        currentIndex = Math.min(AppPreferences.getInstance().preferences.getInt("CURRENT_SONG_POSITION", 0), songs.size() - 1);
        if (prepare()) {
            // The seek point is restored only when the file loaded. Because prepared is then true,
            // play() resumes from here and not from the start.
            mediaPlayer.seekTo(AppPreferences.getInstance().preferences.getInt("SONG_CURRENT_SEEK_DURATION", 0));
        }
    }

    /**
     * Loads songs[currentIndex] into the player, stopped at its start.
     */
    private boolean prepare() {
        // reset() returns the player to idle, so setDataSource may follow whatever state it was
        // in.
        mediaPlayer.reset();
        // Cleared first, so after a failed load play() tries to load again and stopPlayback saves
        // 0.
        prepared = false;
        try {
            mediaPlayer.setDataSource(songs.get(currentIndex).path);
            mediaPlayer.prepare();
            prepared = true;
        } catch (IOException e) {
            // A missing or unreadable file is only logged; callers act on the return value.
            e.printStackTrace();
        }
        // Rebuilt even when loading failed, so the notification still names the song.
        currentSong = new SongPopupMenuListener();
        currentSong.bind(this, null, currentIndex);
        return prepared;
    }

    public void setSongs(ArrayList<Song> list) {
        songs = new ArrayList<>(list);
    }

    public void shuffle() {
        Collections.shuffle(songs);
    }

    public void playAt(int index) {
        currentIndex = index;
        playSong();
    }

    /**
     * Plays songs[currentIndex] from its start and counts the play.
     */
    public void playSong() {
        if (prepare()) {
            mediaPlayer.start();
            // A play is counted only when the song actually started.
            app.getHelper().addPlay(songs.get(currentIndex));
        }
        // Runs even after a failed load, so the notification shows the new song with a play
        // button.
        updateNotification();
    }

    /**
     * Starts or resumes the current song.
     */
    public void play() {
        // A player holding nothing, or a failed file, must be loaded first, and that plays from
        // the start.
        if (!prepared) {
            playSong();
            return;
        }
        mediaPlayer.start();
        updateNotification();
    }

    public void pause() {
        // MediaPlayer.pause() is not valid in every state, so it is called only while playing.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        updateNotification();
    }

    public void playPause() {
        if (isPlaying()) {
            pause();
        } else {
            play();
        }
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    /**
     * The next song; past the last one only repeat-all (mode 1) wraps to the first.
     */
    public void playNext() {
        // With 5 songs at index 4 and mode 0, neither branch runs and the player is left as it is.
        if (currentIndex + 1 < songs.size()) {
            playAt(currentIndex + 1);
        } else if (repeatMode() == 1) {
            playAt(0);
        }
    }

    public void playPrevious() {
        // At the first song this replays it from its start; there is no wrap to the end.
        playAt(currentIndex > 0 ? currentIndex - 1 : 0);
    }

    private int repeatMode() {
        // Read on every call, so a change in settings applies at the next song end.
        return AppPreferences.getInstance().preferences.getInt("REPEAT_MODE", 0);
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        int mode = repeatMode();
        // Mode 2 reloads the same file from its start and counts another play.
        if (mode == 2) {
            playSong();
        } else if (mode == 3) {
            // Mode 3 returns to A; repeatStart is 0 until something sets it, in which case the
            // song restarts from the beginning.
            mediaPlayer.seekTo(repeatStart);
            mediaPlayer.start();
        } else if (currentIndex + 1 < songs.size() || mode == 1) {
            // Mode 0 moves on until the last song, and mode 1 always moves on, wrapping at the
            // end.
            playNext();
        } else {
            // End of the queue: only the notification changes, now showing play because the player
            // has stopped.
            updateNotification();
        }
    }

    /**
     * Shows the current song with previous, play/pause, next and stop buttons, which broadcast
     * their actions to NotificationBroadcastReceiver. The service stays in the foreground while
     * it plays.
     */
    private void updateNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // Channels exist from API 26; creating one again with the same id does not add a second
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("music", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, "music");
        } else {
            builder = new Notification.Builder(this);
        }
        boolean playing = isPlaying();
        builder.setSmallIcon(R.drawable.ic_music_file)
                .setContentTitle(currentSong.title)
                .setContentText(currentSong.artist)
                .setLargeIcon(currentSong.artwork)
                .addAction(android.R.drawable.ic_media_previous, getString(R.string.notification_previous), action("PREVIOUS"))
                .addAction(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play,
                        getString(playing ? R.string.notification_pause : R.string.notification_play), action("PAUSE"))
                .addAction(android.R.drawable.ic_media_next, getString(R.string.notification_next), action("NEXT"))
                .addAction(android.R.drawable.ic_menu_close_clear_cancel, getString(R.string.notification_stop), action("STOP"));
        // The service is in the foreground only while playing. Paused, it leaves the foreground
        // but keeps the notification, then reposts it so the play button shows.
        if (playing) {
            startForeground(NOTIFICATION_ID, builder.build());
        } else {
            stopForeground(false);
            manager.notify(NOTIFICATION_ID, builder.build());
        }
    }

    private PendingIntent action(String name) {
        // The buttons differ only by their action string, which keeps their PendingIntents apart
        // despite the shared request code 0; FLAG_UPDATE_CURRENT refreshes them on each rebuild.
        Intent intent = new Intent("com.music.songplayer.action." + name).setClass(this, NotificationBroadcastReceiver.class);
        return PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Stores the queue, position and seek point, then frees the player. MusicStopTask runs it
     * off the main thread.
     */
    public void stopPlayback() {
        app.getHelper().savePlayingQueue(songs);
        AppPreferences preferences = AppPreferences.getInstance();
        preferences.beginEdit();
        preferences.editor.putInt("CURRENT_SONG_POSITION", currentIndex);
        // An unloaded player has no valid position, so 0 is saved.
        preferences.editor.putInt("SONG_CURRENT_SEEK_DURATION", prepared ? mediaPlayer.getCurrentPosition() : 0);
        preferences.commit();
        // Released last, after its position is read; mediaPlayer must not be used after this.
        mediaPlayer.release();
    }

    @Override
    public void onDestroy() {
        // The A-B runnable is removed first because it calls mediaPlayer, which the stop task then
        // releases.
        handler.removeCallbacks(repeatRunnable);
        unregisterReceiver(headsetReceiver);
        ((AudioManager) getSystemService(AUDIO_SERVICE)).unregisterMediaButtonEventReceiver(mediaButtonReceiver);
        stopForeground(true);
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
        // Cleared before the stop task runs, so other code stops reaching the service while it
        // saves.
        app.ready = false;
        app.musicService = null;
        new MusicStopTask(this).execute();
        super.onDestroy();
    }
}
