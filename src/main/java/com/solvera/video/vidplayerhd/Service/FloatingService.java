/*
 * Shows a video in a draggable overlay window and plays it with an ExoPlayer. onCreate inflates
 * the overlay, adds it to the WindowManager and installs drag and tap handling. onStartCommand
 * relies on that inflated rootView: it reads the URL and position extras, looks up the controls,
 * builds a fresh player and wires the seek, volume and button listeners. initPlayerListeners and
 * progressUpdater keep the seek bar in step with playback. The public fields are the shared state,
 * handed as this to the listener classes. savePlaybackState writes position and percent to a
 * duration table, and onDestroy clears the popup flag, removes the overlay and releases the
 * player.
 */
package com.solvera.video.vidplayerhd.Service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.common.DialogUtils;
import app.player.PlayerFactory;
import app.media.model.SongItem;
import app.download.service.LayoutListener;
import app.download.service.PopupCloseListener;
import app.download.service.PopupExpandListener;
import app.download.service.PopupPauseListener;
import app.download.service.PopupResumeListener;
import app.download.service.PopupReturnListener;
import app.download.service.VolumeSeekBarListener;
import app.media.util.DurationDatabase;
import app.media.util.PreferenceStore;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.solvera.video.vidplayerhd.R;

import java.io.File;
import java.util.Calendar;

public class FloatingService extends Service {


    public ImageView playButton, pauseButton;
    public SeekBar seekBar, volumeSeekBar;
    public View rootView;
    public SimpleExoPlayer player;
    /**
     * Whole percent of the video played, set by savePlaybackState from positions truncated to
     * seconds.
     */
    public int percentage;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public String videoUrl;
    public TrackSelector trackSelector;
    /**
     * Read from the video_duration extra and used as the seek target, in milliseconds, when a
     * player starts.
     */
    public long videoDuration;
    /**
     * Read from the v_position extra; the shown code only stores it.
     */
    public int startPosition;
    public TextView nameView;
    public PlayerView playerView;
    public RelativeLayout controlLayout;
    public DataSource.Factory dataSourceFactory;
    public ImageView screenSizeButton, backButton, closeButton;
    public DurationDatabase databaseHelper;
    /**
     * Holds the popup-active flag, set true in onCreate and onStartCommand and false in onDestroy.
     */
    public PreferenceStore screenLock;
    public FrameLayout floatingLayout;
    public AudioManager audioManager;
    public LinearLayout volumeLayout;
    /**
     * STREAM_MUSIC volume read at each start; if no AudioManager was obtained it keeps its last
     * value, 0 at first.
     */
    public int volumeLevel;
    /**
     * Wall-clock milliseconds of the last ACTION_DOWN, compared on ACTION_UP to tell a tap from a
     * longer press.
     */
    public long touchDownTime;
    public Runnable progressUpdater = new Runnable() {

        // Reposts itself every 1000 ms only while player.getPlayWhenReady() is true. Once it turns
        // false the loop ends, and only another STATE_READY in onPlayerStateChanged starts it again.
        public void run() {
            try {
                if (FloatingService.this.player != null) {
                    if (!(FloatingService.this.seekBar == null || !FloatingService.this.player.getPlayWhenReady() || FloatingService.this.seekBar == null)) {
                        // Progress is in milliseconds, the same unit as the max set on
                        // STATE_READY.
                        FloatingService.this.seekBar.setProgress((int) FloatingService.this.player.getCurrentPosition());
                    }
                    if (FloatingService.this.player.getPlayWhenReady()) {
                        FloatingService.this.seekBar.postDelayed(this, 1000);
                    }
                }
            } catch (Exception e) {
                // An exception thrown before the repost means no further post, so the loop stops
                // after the toast.
                e.printStackTrace();
                DialogUtils.showToast(FloatingService.this.getApplicationContext(), "Some Error Occurs");
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    public void savePlaybackState() {

        try {
            // Percent uses whole seconds, for example 65,800 ms of 130,000 ms gives 65 / 130 * 100
            // = 50. With a zero total the double division gives NaN or Infinity, which intValue
            // turns into 0 or Integer.MAX_VALUE.
            long currentPosition = player.getCurrentPosition();
            long duration = player.getDuration();
            double currentSeconds = (double) ((int) (currentPosition / 1000));
            double totalSeconds = (double) ((int) (duration / 1000));
            percentage = Double.valueOf(currentSeconds / totalSeconds * 100.0d).intValue();
            boolean found = false;
            String name = null;
            long position = 0;
            int percent = 0;
            int id = 0;
            // Update the first stored row for this video, otherwise insert a new one
            for (SongItem next : databaseHelper.getAllDurations()) {
                // Matching is by substring, so a stored title that merely contains videoUrl also
                // counts as this video.
                if (next.title != null && next.title.contains(videoUrl)) {
                    name = videoUrl;
                    position = player.getCurrentPosition();
                    percent = percentage;
                    id = next.trackNumber;
                    found = true;
                    break;
                }
            }
            if (found) {
                SQLiteDatabase writableDatabase = databaseHelper.getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("name", name);
                contentValues.put("duration", position);
                contentValues.put("percentage", Integer.valueOf(percent));
                // Only name, duration and percentage change; the row is chosen by the id taken
                // from the matched item's trackNumber.
                writableDatabase.update("duration_table", contentValues, "id = ?", new String[]{String.valueOf(id)});
                return;
            }
            // Reached only when no row matched; the return above keeps a matched video from being
            // inserted a second time.
            databaseHelper.insertDuration(videoUrl, player.getCurrentPosition(), percentage);

        } catch (Exception e) {
            e.printStackTrace();
            DialogUtils.showToast(getApplicationContext(), "Some error Occurs");
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // These helpers are made first because onStartCommand and onDestroy use screenLock and
            // audioManager.
            databaseHelper = new DurationDatabase(getApplicationContext());
            screenLock = new PreferenceStore(getApplicationContext());
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            try {
                WindowManager wm = (WindowManager)getSystemService(WINDOW_SERVICE);
                DisplayMetrics metrics=new DisplayMetrics();
                if(wm!=null) wm.getDefaultDisplay().getMetrics(metrics);
            } catch (Exception e) {
                e.printStackTrace();
                DialogUtils.showToast(getApplicationContext(), "Some Error Occurs");
            }
            screenLock.setPopupActive(true);
            // Inflated with no parent, so the view gets its window layout only from the addView
            // call below.
            rootView = LayoutInflater.from(this).inflate(R.layout.hdmxplayerfloating_service_layout, null);
            // From API 26 overlay windows must use TYPE_APPLICATION_OVERLAY; older versions use
            // TYPE_PHONE.
            if (Build.VERSION.SDK_INT < 26) {
                layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_PHONE, 8, PixelFormat.TRANSLUCENT);
            } else {
                layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, 8, PixelFormat.TRANSLUCENT);
            }
            WindowManager.LayoutParams layoutParams = this.layoutParams;
            // With top-left gravity, x and y are pixel offsets from the screen's top-left corner,
            // so the window starts at (0, 100).
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            layoutParams.x = 0;
            layoutParams.y = 100;
            windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            // Without a WindowManager the view is never attached; onDestroy then finds no parent
            // and skips removal.
            if (windowManager != null) {
                windowManager.addView(rootView, this.layoutParams);
            }
            rootView.findViewById(R.id.root_container).setOnTouchListener(new View.OnTouchListener() {
                // Window position and raw finger position captured at the last ACTION_DOWN, the
                // base for every move.
                public int startY;
                public float rawDownX;
                public float rawDownY;
                public int startX;

                @SuppressLint("WrongConstant")
                public boolean onTouch(View v, MotionEvent mEvent) {
                    int action = mEvent.getAction();
                    // The action values 0, 1 and 2 are MotionEvent.ACTION_DOWN, ACTION_UP and
                    // ACTION_MOVE; any other action, such as cancel, returns false.
                    if (action == 0) {
                        touchDownTime = Calendar.getInstance().getTimeInMillis();
                        WindowManager.LayoutParams layoutParams = FloatingService.this.layoutParams;
                        startX = layoutParams.x;
                        startY = layoutParams.y;
                        rawDownX = mEvent.getRawX();
                        rawDownY = mEvent.getRawY();
                        return true;
                    } else if (action == 1) {
                        mEvent.getRawX();
                        mEvent.getRawY();
                        long timeInMillis = Calendar.getInstance().getTimeInMillis();
                        FloatingService floatingService = FloatingService.this;
                        // A short tap toggles the control overlay
                        if (timeInMillis - floatingService.touchDownTime < 150) {
                            // The choice rests on time alone: any release within 150 ms of the
                            // press toggles, even after movement. VISIBLE becomes GONE, and GONE
                            // or INVISIBLE becomes VISIBLE.
                            FloatingService.this.controlLayout.setVisibility(floatingService.controlLayout.getVisibility() != View.GONE && floatingService.controlLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                        }
                        return true;
                    } else if (action != 2) {
                        return false;
                    } else {
                        // The new position is the start position plus the finger's total travel.
                        // For example, window at (0, 100), down at raw (300, 500), move to (340,
                        // 520) gives (40, 120). This layoutParams is the local captured in
                        // onCreate, the same object as the field, so the field follows the drag.
                        layoutParams.x = startX + ((int) (mEvent.getRawX() - rawDownX));
                        layoutParams.y = startY + ((int) (mEvent.getRawY() - rawDownY));
                        FloatingService floatingService3 = FloatingService.this;
                        // Changing x and y alone does not move the window; updateViewLayout
                        // applies them.
                        floatingService3.windowManager.updateViewLayout(floatingService3.rootView, layoutParams);
                        return true;
                    }
                }
            });
        } catch (Exception e2) {
            e2.printStackTrace();
            DialogUtils.showToast(getApplicationContext(), "Some error occurs");
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The popup flag is cleared before the view is removed and the player let go. Any
            // exception is only logged and toasted. A view that was never added has no parent.
            screenLock.setPopupActive(false);
            if (rootView != null && rootView.getParent() != null) {
                windowManager.removeView(rootView);
            }
            if (player != null) {
                player.release();
                // progressUpdater checks player for null, so a post still pending after
                // destruction ends without touching the released player.
                player = null;
                trackSelector = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            DialogUtils.showToast(getApplicationContext(), "Some error Occurs");
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A new LayoutListener is added to the view tree each time a start command arrives.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
        rootView.getMeasuredWidth();
        screenLock.setPopupActive(true);
        // Without extras the fields keep earlier values. On a first start with none, videoUrl
        // stays null, new File(null) throws, and the catch below skips player setup.
        if (!(intent == null || intent.getExtras() == null)) {
            videoUrl = intent.getStringExtra("video_url");
            videoDuration = intent.getLongExtra("video_duration", 0);
            startPosition = intent.getIntExtra("v_position", 0);
        }
        // Views are looked up on every start from the rootView that onCreate inflated and
        // attached.
        floatingLayout = (FrameLayout) rootView.findViewById(R.id.fl_floating);
        playerView = (PlayerView) rootView.findViewById(R.id.exo_popUp_playerView);
        controlLayout = (RelativeLayout) rootView.findViewById(R.id.rl_control_popUp);
        RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(R.id.root_container);
        backButton = (ImageView) rootView.findViewById(R.id.img_backToActivity_popUp);
        screenSizeButton = (ImageView) rootView.findViewById(R.id.img_screenSize_popUp);
        playButton = (ImageView) rootView.findViewById(R.id.img_play_popUp);
        pauseButton = (ImageView) rootView.findViewById(R.id.img_pause_popUp);
        closeButton = (ImageView) rootView.findViewById(R.id.img_close_popUp);
        nameView = (TextView) rootView.findViewById(R.id.tv_floating_name);
        seekBar = (SeekBar) rootView.findViewById(R.id.seek_popUp);
        volumeSeekBar = (SeekBar) rootView.findViewById(R.id.seek_volume_popUp);
        volumeLayout = (LinearLayout) rootView.findViewById(R.id.ll_volume_seek);
        // Failures here are only logged, with no toast, and do not stop the player setup that
        // follows.
        try {
            // The listener receives this service and works through its public fields.
            volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(this));
            if (audioManager != null) {
                // A volume of 0 leaves the bar at its layout default,
                // because only positive levels are applied.
                volumeLevel = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            }
            int currentVolume = volumeLevel;
            if (currentVolume > 0) {
                volumeSeekBar.setProgress(currentVolume);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The title is the last path segment, for example "/sdcard/Movies/clip.mp4" shows
            // "clip.mp4".
            nameView.setText(new File(videoUrl).getName());
            // Track selection and the data source factory each get their own
            // DefaultBandwidthMeter.
            trackSelector = new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(new DefaultBandwidthMeter()));
            dataSourceFactory = new DefaultDataSourceFactory(getApplicationContext(), Util.getUserAgent(getApplicationContext(), "SongShakes"), new DefaultBandwidthMeter());
            new DefaultLoadControl();
            Uri parse = Uri.parse(videoUrl);
            // A start while the popup already plays lets the earlier player go first
            if (player != null) {
                player.release();
            }
            player = PlayerFactory.createPlayer(this, trackSelector);
            playerView.setPlayer(player);
            // prepare resets the position but keeps state, and the seekTo that follows then sets
            // the real start point.
            player.prepare(new ExtractorMediaSource.Factory(dataSourceFactory).setExtractorsFactory(new DefaultExtractorsFactory()).createMediaSource(parse), true, false);
            // The target comes from the video_duration extra; when that extra is absent it is 0,
            // so playback starts at the beginning.
            player.seekTo(videoDuration);
            player.setPlayWhenReady(true);
            // Called on every start, each time against the player just created.
            initPlayerListeners();
        } catch (Exception e2) {
            e2.printStackTrace();
            DialogUtils.showToast(getApplicationContext(), "some error Occurs");
        }
        // Click handlers are set outside the try, so the buttons get them even when player setup
        // failed; each handler receives this service.
        app.download.service.PopupPauseListener popupPauseListener = new PopupPauseListener(this);
        playButton.setOnClickListener(popupPauseListener);

        screenSizeButton.setOnClickListener(new PopupExpandListener(this));
        backButton.setOnClickListener(new app.download.service.PopupReturnListener(this));
        pauseButton.setOnClickListener(new PopupResumeListener(this));
        closeButton.setOnClickListener(new PopupCloseListener(this));
        // The controls start hidden until a short tap.
        controlLayout.setVisibility(View.GONE);
        // The system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    /**
     * Attaches the player listener only when a player exists, but always sets the seek bar
     * listener, so seeking is wired even if player creation failed.
     */
    public final void initPlayerListeners() {
        try {
            if (player != null) {
                Player.EventListener listener = new Player.EventListener() {
                    public void onLoadingChanged(boolean z) {
                    }

                    public void onPlaybackParametersChanged(PlaybackParameters parameters) {
                    }


                    public void onRepeatModeChanged(int i) {
                    }

                    public void onPlayerError(ExoPlaybackException error) {
                    }

                    // STATE_READY sizes the seek bar to getDuration and starts the progress loop after
                    // 1000 ms. STATE_ENDED seeks to the start of window 0. All other states are
                    // ignored.
                    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                        if (playbackState != Player.STATE_READY) {
                            if (playbackState == Player.STATE_ENDED && FloatingService.this.player != null) {
                                // Seeking to window 0 at its default position leaves playWhenReady
                                // as it was.
                                FloatingService.this.player.seekTo(0, C.TIME_UNSET);
                                return;
                            }
                            return;
                        }
                        // The duration in milliseconds is cast to int, giving the same unit as the
                        // progress values that progressUpdater writes.
                        FloatingService.this.seekBar.setMax((int) FloatingService.this.player.getDuration());
                        FloatingService.this.seekBar.postDelayed(FloatingService.this.progressUpdater, 1000);
                    }

                    public void onShuffleModeEnabledChanged(boolean z) {
                    }

                    public void onPositionDiscontinuity(int i) {
                    }

                    public void onTimelineChanged(Timeline timeline, Object manifest, int i) {
                    }

                    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray selections) {
                        // Any track change, including the first tracks of a newly prepared video,
                        // hides playButton.
                        FloatingService.this.playButton.setVisibility(View.GONE);
                    }

                    public void onSeekProcessed() {
                    }


                };
                // Each call adds its own listener to the current player.
                player.addListener(listener);
            }
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                    // Only changes made by the user reach the player. setProgress from
                    // progressUpdater reports false here, so it never feeds back to player.seekTo.
                    if (z && FloatingService.this.player != null) {
                        // The progress value is already in milliseconds, so it goes straight to
                        // seekTo.
                        FloatingService.this.player.seekTo((long) i);
                    }
                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            DialogUtils.showToast(getApplicationContext(), "some error Occurs");
        }
    }
}
