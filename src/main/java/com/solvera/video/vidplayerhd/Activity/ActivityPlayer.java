/*
 * Plays one video at a time from the static playList, using a MediaPlayer drawn onto a
 * SurfaceView. onCreate builds the list from the intent and calls play, which releases any
 * previous player, prepares the new one asynchronously and starts it in the prepared callback;
 * completion moves to the next entry. Controls, lock, rotation, screenshots and the popup hand-off
 * all work on mediaPlayer and playIndex. One main-thread handler runs both the one-second progress
 * updater and the three-second control hider, and onDestroy clears it and releases the player.
 */
package com.solvera.video.vidplayerhd.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.solvera.video.vidplayerhd.R;
import com.solvera.video.vidplayerhd.Service.FloatingService;

import app.media.model.CustomMedia;
import app.media.model.PrivateMedia;
import app.media.model.SongItem;
import app.media.util.DurationDatabase;
import app.media.util.GalleryStore;
import app.media.util.PlayerCallback;
import app.media.util.PreferenceStore;
import app.media.util.ViewAnimationHost;
import app.ui.FinishPlayerClickListener;
import app.ui.HideControlsRunnable;
import app.ui.OrientationSensorListener;
import app.ui.PlayerScanListener;
import app.ui.VideoSizeOrientationListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Full-screen video player. The intent's "FROM" says where the video comes from: "SINGAL" and
 * "OTHER_APP" play video_path, "VIDEO_LIST" plays video_position of the open folder,
 * "PRIVATE" video_position of the vault, and "popUp" comes back from the popup window at
 * video_position_service of the list playing before, where the popup left off.
 */
public class ActivityPlayer extends AppCompatActivity implements SurfaceHolder.Callback {

    /** The videos being played and the current one; kept for the popup's way back. */
    public static ArrayList<String> playList = new ArrayList<>();
    /**
     * Position in playList of the video now loaded; play reads it and completion advances it.
     */
    public static int playIndex;

    /**
     * isLocked hides everything but the lock, orientationHidden keeps the rotate button hidden,
     * and rotate sets userRotated.
     */
    public boolean isLocked, userRotated, orientationHidden;
    public View controlsLayout, bottomLayout, topLayout, orientationButton, screenshotButton;
    public int lastIndex;
    public PreferenceStore settings;
    public String resumeDialogText;
    public Dialog errorDialog;
    public TextView infoText;
    public MediaPlayer mediaPlayer;
    public SurfaceHolder surfaceHolder;
    public TextView titleText, positionText, durationText, playButton;
    public SeekBar seekBar;
    public SensorManager sensorManager;
    public OrientationSensorListener sensorListener;
    /**
     * Bound to the main thread's looper, so posted runnables run where views can be changed;
     * onDestroy empties it.
     */
    public final Handler handler = new Handler();
    public final HideControlsRunnable hideControls = new HideControlsRunnable(this);
    /**
     * Reposts itself every second until onDestroy clears the handler; while paused or with no
     * player it only reschedules.
     */
    public final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                // Progress is in ms because the prepared callback sets the bar's max to the
                // duration.
                seekBar.setProgress(mediaPlayer.getCurrentPosition());
                positionText.setText(formatTime(mediaPlayer.getCurrentPosition()));
            }
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        settings = new PreferenceStore(this);
        controlsLayout = findViewById(R.id.controls_layout);
        topLayout = findViewById(R.id.top_layout);
        bottomLayout = findViewById(R.id.bottom_layout);
        orientationButton = findViewById(R.id.btn_rotate);
        screenshotButton = findViewById(R.id.btn_screenshot);
        infoText = findViewById(R.id.info_text);
        titleText = findViewById(R.id.tv_title);
        positionText = findViewById(R.id.tv_position);
        durationText = findViewById(R.id.tv_duration);
        playButton = findViewById(R.id.btn_play_pause);
        seekBar = findViewById(R.id.seek_bar);
        surfaceHolder = ((SurfaceView) findViewById(R.id.surface)).getHolder();
        surfaceHolder.addCallback(this);

        findViewById(R.id.player_root).setOnClickListener(v -> showControls());
        playButton.setOnClickListener(v -> togglePlay());
        findViewById(R.id.btn_lock).setOnClickListener(v -> toggleLock());
        orientationButton.setOnClickListener(v -> rotate());
        screenshotButton.setOnClickListener(v -> takeScreenshot());
        findViewById(R.id.btn_popup).setOnClickListener(v -> openPopup());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user drags seek; the updater's own setProgress calls arrive with fromUser
                // false and are ignored.
                if (fromUser && mediaPlayer != null) {
                    mediaPlayer.seekTo(progress);
                    showInfo(formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                // The controls stay up for the whole drag and hide 3 s after release.
                handler.removeCallbacks(hideControls);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                fadeInfo();
                handler.postDelayed(hideControls, 3000);
            }
        });

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensorListener = new OrientationSensorListener(this);

        Intent intent = getIntent();
        String from = intent.getStringExtra("FROM");
        int start = 0;
        // List entries are the mediaPath of each GalleryStore.hiddenItems item, in order, so
        // video_position indexes into them.
        if ("VIDEO_LIST".equals(from)) {
            playList = new ArrayList<>();
            for (CustomMedia media : GalleryStore.hiddenItems) {
                playList.add(media.mediaPath);
            }
            playIndex = intent.getIntExtra("video_position", 0);
        } else if ("PRIVATE".equals(from)) {
            playList = new ArrayList<>();
            for (PrivateMedia media : GalleryStore.playlists) {
                playList.add(media.newPath);
            }
            playIndex = intent.getIntExtra("video_position", 0);
        } else if ("popUp".equals(from)) {
            // playList is kept from the earlier session; only the index is taken, and the start
            // comes from the saved durations.
            playIndex = intent.getIntExtra("video_position_service", 0);
            start = savedPosition(playList.get(playIndex));
        } else {
            playList = new ArrayList<>();
            playList.add(intent.getStringExtra("video_path"));
            playIndex = 0;
        }
        play(start);
    }

    /** Starts the current video of the list at start ms. */
    public void play(final int start) {
        // Drops the previous player first so at most one exists, including when completion chains
        // here.
        releasePlayer();
        String path = playList.get(playIndex);
        titleText.setText(new File(path).getName());
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeOrientationListener(this));
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            showError();
            return true;
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            // Moves on while entries remain; after the last one the controls show with Play.
            if (playIndex + 1 < playList.size()) {
                playIndex++;
                play(0);
            } else {
                playButton.setText("Play");
                showControls();
            }
        });
        mediaPlayer.setOnPreparedListener(mp -> {
            seekBar.setMax(mp.getDuration());
            durationText.setText(formatTime(mp.getDuration()));
            // The seek comes before start, so popup resumes begin at the saved spot; 0 starts from
            // the beginning.
            if (start > 0) {
                mp.seekTo(start);
            }
            mp.start();
            playButton.setText("Pause");
            handler.post(progressUpdater);
            showControls();
        });
        try {
            // Content URIs and is_uri intents need the Context overload to resolve through the
            // content resolver.
            if (getIntent().getBooleanExtra("is_uri", false) || path.startsWith("content:")) {
                mediaPlayer.setDataSource(this, Uri.parse(path));
            } else {
                mediaPlayer.setDataSource(path);
            }
            // When the surface is not ready yet, surfaceCreated attaches it later.
            if (surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()) {
                mediaPlayer.setDisplay(surfaceHolder);
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // Bad paths or unreadable sources throw from setDataSource and end in the error
            // dialog.
            showError();
        }
    }

    public void togglePlay() {
        // Nothing to do once the player is released.
        if (mediaPlayer == null) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playButton.setText("Play");
        } else {
            mediaPlayer.start();
            playButton.setText("Pause");
        }
    }

    /** A tap shows the controls, which hide again after 3 s; while locked only the lock shows. */
    public void showControls() {
        controlsLayout.setVisibility(View.VISIBLE);
        int shown = isLocked ? View.GONE : View.VISIBLE;
        topLayout.setVisibility(shown);
        bottomLayout.setVisibility(shown);
        screenshotButton.setVisibility(shown);
        orientationButton.setVisibility(isLocked || orientationHidden ? View.GONE : View.VISIBLE);
        // Removing before reposting restarts the 3 s countdown from the latest tap instead of the
        // first.
        handler.removeCallbacks(hideControls);
        handler.postDelayed(hideControls, 3000);
    }

    public void toggleLock() {
        isLocked = !isLocked;
        // LOCKED holds whatever orientation is current; unlocking returns control to the system
        // default.
        setRequestedOrientation(isLocked ? ActivityInfo.SCREEN_ORIENTATION_LOCKED
                : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        showInfo(isLocked ? "Locked" : "Unlocked");
        fadeInfo();
        showControls();
    }

    /** The rotate button turns the screen the other way; turning the phone hands it back to the sensor. */
    public void rotate() {
        userRotated = true;
        // Orientation is judged from the current pixel size: 1920x1080 counts as landscape and
        // asks for portrait, while a square screen asks for landscape.
        boolean landscape = getResources().getDisplayMetrics().widthPixels > getResources().getDisplayMetrics().heightPixels;
        setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /** Saves the frame on screen into the gallery folder and has it scanned. */
    public void takeScreenshot() {
        String path = playList.get(playIndex);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (path.startsWith("content:")) {
                retriever.setDataSource(this, Uri.parse(path));
            } else {
                retriever.setDataSource(path);
            }
            // getFrameAtTime wants microseconds, and the long multiply keeps e.g. 2,500,000 ms
            // from overflowing int. A null player or a missing frame throws here and ends in the
            // error toast.
            Bitmap frame = retriever.getFrameAtTime(mediaPlayer.getCurrentPosition() * 1000L);
            File dir = new File(GalleryStore.galleryPath);
            // A failed mkdirs makes the stream open throw, which also reaches the catch.
            dir.mkdirs();
            File file = new File(dir, "Screenshot_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // The scan makes the new file known to the media store, and PlayerScanListener is
            // called when it completes.
            MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, new PlayerScanListener(this));
            Toast.makeText(this, "Screenshot saved", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(this, "Some Error Occurs", Toast.LENGTH_SHORT).show();
        } finally {
            // Release runs on every path, and its own exception is ignored so it cannot replace
            // the result.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** Hands the video over to the popup window at the current position. */
    public void openPopup() {
        // Without overlay permission the user is sent to its settings page and must tap again
        // afterwards.
        if (!Settings.canDrawOverlays(this)) {
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName())));
            return;
        }
        Intent intent = new Intent(this, FloatingService.class);
        intent.putExtra("video_url", playList.get(playIndex));
        // The popup gets the path, the current position in ms as a long, and the list index.
        intent.putExtra("video_duration", (long) mediaPlayer.getCurrentPosition());
        intent.putExtra("v_position", playIndex);
        startService(intent);
        // Finishing triggers onDestroy, which releases this player.
        finish();
    }

    public void showError() {
        // Not cancelable, so back cannot close it; the OK listener decides what follows.
        errorDialog = new AlertDialog.Builder(this)
                .setTitle("Error")
                .setMessage("Sorry, this video cannot be played.")
                .setCancelable(false)
                .setPositiveButton("OK", new FinishPlayerClickListener(this))
                .create();
        errorDialog.show();
    }

    public void showInfo(String text) {
        // Cancels any running fade and restores full opacity, so new text is not faded by an old
        // animation.
        infoText.animate().cancel();
        infoText.setAlpha(1f);
        infoText.setText(text);
        infoText.setVisibility(View.VISIBLE);
    }

    /** Fades the info text out; InfoTextHider hides it when the fade ends. */
    public void fadeInfo() {
        ViewAnimationHost.ViewAnimationHolder holder =
                new ViewAnimationHost.ViewAnimationHolder(new ViewAnimationHost(infoText));
        holder.listener = new InfoTextHider(this).new EndCallback();
        // Fades alpha to 0 over 800 ms; showInfo brings it back to 1.
        infoText.animate().alpha(0f).setDuration(800).start();
    }

    /** Where the popup left this video, from the saved durations; 0 if none. */
    public int savedPosition(String path) {
        // Opens DurationDatabase on each call and scans every row; the first row whose title
        // equals the path gives its id as the start in ms.
        for (SongItem row : new DurationDatabase(this).getAllDurations()) {
            if (path.equals(row.title)) {
                return (int) row.id;
            }
        }
        return 0;
    }

    public static String formatTime(int ms) {
        int seconds = ms / 1000;
        // Hours appear only from 3600 s: 3,725,000 ms gives 1:02:05 and 65,000 ms gives 01:05;
        // leftover milliseconds are dropped.
        return seconds >= 3600
                ? String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                : String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void onResume() {
        super.onResume();
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Devices without an accelerometer get no listener, so sensor rotation never happens on
        // them.
        if (accelerometer != null) {
            sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume, so the sensor is read only while the screen is in front.
        sensorManager.unregisterListener(sensorListener);
        // Playback pauses in the background and does not restart on return; the user presses Play.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playButton.setText("Play");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null token removes every pending runnable, including the self-posting updater and
        // the hider.
        handler.removeCallbacksAndMessages(null);
        releasePlayer();
    }

    public void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Nulled so the guards elsewhere see that no player exists.
            mediaPlayer = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            // The surface can appear after play ran, so the display is attached here too.
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            // Detached so the player stops drawing into a surface that is going away.
            mediaPlayer.setDisplay(null);
        }
    }

    /** Hides the info text once its fade has ended. */
    public static class InfoTextHider {
        public final ActivityPlayer activity;

        public InfoTextHider(ActivityPlayer activity) {
            this.activity = activity;
        }

        public class EndCallback implements PlayerCallback {
            public final InfoTextHider outer = InfoTextHider.this;
        }
    }
}
