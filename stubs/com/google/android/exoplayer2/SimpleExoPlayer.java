/* Stand-in for com.google.android.exoplayer2.SimpleExoPlayer (ExoPlayer 2): plays one media source
   through android.media.MediaPlayer and tells its listeners of state changes (2 buffering, 3 ready,
   4 ended, 1 idle after an error), tracks and errors, on the thread that made it, as ExoPlayer does. */
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceHolder;

import java.util.concurrent.CopyOnWriteArraySet;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;

public class SimpleExoPlayer {

    private final CopyOnWriteArraySet<Player.EventListener> listeners = new CopyOnWriteArraySet<>();
    private final Handler handler;
    private MediaPlayer media;
    private SurfaceHolder display;
    private boolean playWhenReady, prepared;
    private int state = 1;
    private long pendingSeek = -1;

    // What ExoPlayerFactory.newSimpleInstance(context, trackSelector) builds
    protected SimpleExoPlayer(Context context, TrackSelector trackSelector) {
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public void addListener(Player.EventListener listener) {
        // Only addListener checks the thread in this stub; ExoPlayer checks it in nearly every
        // public method.
        verifyApplicationThread();
        listeners.add(listener);
    }

    public void prepare(ExtractorMediaSource source, boolean resetPosition, boolean resetState) {
        releaseMedia();
        // resetState is ignored here, and only the position is reset.
        if (resetPosition) pendingSeek = -1;
        MediaPlayer mp = new MediaPlayer();
        media = mp;
        mp.setOnPreparedListener(p -> {
            prepared = true;
            if (pendingSeek >= 0) mp.seekTo((int) pendingSeek);
            pendingSeek = -1;
            // The track arrays are always empty in this stub, while ExoPlayer lists the tracks it
            // found.
            for (Player.EventListener l : listeners) l.onTracksChanged(new TrackGroupArray(), new TrackSelectionArray());
            if (playWhenReady) mp.start();
            setState(3);
        });
        mp.setOnCompletionListener(p -> setState(4));
        mp.setOnErrorListener((p, what, extra) -> {
            fail(new IllegalStateException("MediaPlayer error " + what + "/" + extra));
            return true;
        });
        if (display != null) mp.setDisplay(display);
        setState(2);
        try {
            source.prepareSource(mp);
            mp.prepareAsync();
        } catch (Exception e) {
            // Source errors reach the listeners later, as ExoPlayer reports them
            handler.post(() -> fail(e));
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setPlayWhenReady(boolean play) {
        if (play == playWhenReady) return;
        playWhenReady = play;
        if (prepared && state == 3) {
            if (play) media.start();
            else media.pause();
        }
        notifyState();
    }

    // From the ended state playback goes on from there
    public void seekTo(long positionMs) {
        if (!prepared) {
            pendingSeek = positionMs;
            return;
        }
        media.seekTo((int) positionMs);
        if (state == 4) {
            if (playWhenReady) media.start();
            setState(3);
        }
    }

    // One window only; C.TIME_UNSET is its start
    public void seekTo(int windowIndex, long positionMs) {
        // The window index is ignored in this stub; ExoPlayer seeks within the given window and
        // takes C.TIME_UNSET as that window's default position.
        seekTo(positionMs == C.TIME_UNSET ? 0 : positionMs);
    }

    public long getCurrentPosition() {
        if (prepared) return media.getCurrentPosition();
        return Math.max(pendingSeek, 0);
    }

    public long getDuration() {
        long d = prepared ? media.getDuration() : -1;
        return d < 0 ? C.TIME_UNSET : d;
    }

    public void release() {
        releaseMedia();
        handler.removeCallbacksAndMessages(null);
        state = 1;
    }

    private void verifyApplicationThread() {
        if (Looper.myLooper() != handler.getLooper()) {
            Log.w("SimpleExoPlayer", "Player is accessed on the wrong thread.");
        }
    }

    // Where the video is drawn; PlayerView hands over its surface (null to detach)
    public void setVideoSurfaceHolder(SurfaceHolder holder) {
        display = holder;
        if (media != null) media.setDisplay(holder);
    }

    private void releaseMedia() {
        if (media != null) media.release();
        media = null;
        prepared = false;
    }

    private void fail(Exception cause) {
        releaseMedia();
        ExoPlaybackException error = new ExoPlaybackException(cause);
        for (Player.EventListener l : listeners) l.onPlayerError(error);
        setState(1);
    }

    private void setState(int s) {
        if (s == state) return;
        state = s;
        notifyState();
    }

    private void notifyState() {
        for (Player.EventListener l : listeners) l.onPlayerStateChanged(playWhenReady, state);
    }
}
