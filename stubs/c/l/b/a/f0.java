/* Stand-in for com.google.android.exoplayer2.SimpleExoPlayer (ExoPlayer 2) under its obfuscated name
   c.l.b.a.f0: plays one media source through android.media.MediaPlayer and tells the listeners in
   c_4.h of state changes (2 buffering, 3 ready, 4 ended, 1 idle after an error), tracks and errors,
   on the thread that made it, as ExoPlayer does. */
package c.l.b.a;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.ExoPlayerImpl;

import c.l.b.a.o0.u;
import c.l.b.a.q0.h_2;

public class f0 {

    // C.TIME_UNSET: position or duration not known
    private static final long TIME_UNSET = -9223372036854775807L;

    // The inner player; the code adds its listener to c_4.h
    public final ExoPlayerImpl c_4 = new ExoPlayerImpl();
    private final Handler handler;
    private MediaPlayer media;
    private SurfaceHolder display;
    private boolean playWhenReady, prepared;
    private int state = 1;
    private long pendingSeek = -1;

    // What ExoPlayerFactory.newSimpleInstance(context, trackSelector) builds
    public f0(Context context, h_2 trackSelector) {
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    // prepare(source, resetPosition, resetState)
    public void C(u source, boolean resetPosition, boolean resetState) {
        releaseMedia();
        if (resetPosition) pendingSeek = -1;
        MediaPlayer mp = new MediaPlayer();
        media = mp;
        mp.setOnPreparedListener(p -> {
            prepared = true;
            if (pendingSeek >= 0) mp.seekTo((int) pendingSeek);
            pendingSeek = -1;
            for (z.a_2 l : c_4.h) l.A(new c.l.b.a.o0.g0(), new c.l.b.a.q0.g_2());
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

    // getPlayWhenReady()
    public boolean j() {
        return playWhenReady;
    }

    // setPlayWhenReady(boolean)
    public void b(boolean play) {
        if (play == playWhenReady) return;
        playWhenReady = play;
        if (prepared && state == 3) {
            if (play) media.start();
            else media.pause();
        }
        notifyState();
    }

    // seekTo(positionMs); from the ended state playback goes on from there
    public void A(long positionMs) {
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

    // seekTo(windowIndex, positionMs): one window only; TIME_UNSET is its start
    public void g(int windowIndex, long positionMs) {
        A(positionMs == TIME_UNSET ? 0 : positionMs);
    }

    public long getCurrentPosition() {
        if (prepared) return media.getCurrentPosition();
        return Math.max(pendingSeek, 0);
    }

    public long getDuration() {
        long d = prepared ? media.getDuration() : -1;
        return d < 0 ? TIME_UNSET : d;
    }

    // release()
    public void D() {
        releaseMedia();
        handler.removeCallbacksAndMessages(null);
        state = 1;
    }

    // verifyApplicationThread()
    public void M() {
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
        j_2 error = new j_2(cause);
        for (z.a_2 l : c_4.h) l.m(error);
        setState(1);
    }

    private void setState(int s) {
        if (s == state) return;
        state = s;
        notifyState();
    }

    private void notifyState() {
        for (z.a_2 l : c_4.h) l.c(playWhenReady, state);
    }
}
