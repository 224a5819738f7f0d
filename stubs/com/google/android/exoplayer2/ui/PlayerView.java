/* Stand-in for com.google.android.exoplayer2.ui.PlayerView (ExoPlayer 2 UI): a FrameLayout holding a
   SurfaceView that the player's MediaPlayer draws the video on while the surface exists. */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class PlayerView extends FrameLayout {

    private final SurfaceHolder holder;
    private SimpleExoPlayer player;

    /**
     * This view holds only a bare surface, with none of the playback controls, shutter or
     * aspect-ratio frame that the library's PlayerView adds.
     */
    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceView surface = new SurfaceView(context);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        holder = surface.getHolder();
        holder.addCallback(new SurfaceHolder.Callback() {
            public void surfaceCreated(SurfaceHolder h) {
                if (player != null) player.setVideoSurfaceHolder(h);
            }

            public void surfaceChanged(SurfaceHolder h, int format, int width, int height) {
            }

            public void surfaceDestroyed(SurfaceHolder h) {
                if (player != null) player.setVideoSurfaceHolder(null);
            }
        });
    }

    public void setPlayer(SimpleExoPlayer newPlayer) {
        if (player == newPlayer) return;
        if (player != null) player.setVideoSurfaceHolder(null);
        player = newPlayer;
        Surface surface = holder.getSurface();
        if (player != null && surface != null && surface.isValid()) player.setVideoSurfaceHolder(holder);
    }
}
