/*
 * Shows the playing song, whether or not the music service has started: app.ready decides whether
 * the queue, index and position come from the service or from stored settings. A one-second tick
 * on the main handler calls refresh, which re-reads the queue and moves the pager to the service's
 * index. The pager listener plays a page the user turns to, and the next button sets skipRequested
 * first so the same page still plays. The sleep timer and the tick share the handler, and each is
 * cleared before it is posted again, so at most one of each is ever pending.
 */
package com.solvera.video.vidplayerhd.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import app.album.ui.PlayingQueueFragment;
import app.dialog.RepeatRangeDialog;
import app.media.adapter.NowPlayingPagerAdapter;
import app.media.model.Song;
import app.media.util.AppPreferences;
import app.ui.NowPlayingAnimationRunner;
import app.ui.NowPlayingFadeRunnable;
import app.ui.NowPlayingNextListener;
import app.ui.NowPlayingNoopClickListener;
import app.ui.NowPlayingStopListener;
import app.ui.PageLimitRunnable;
import app.ui.PlayButtonListener;
import app.ui.RepeatModeListener;
import app.ui.SetPlaylistRunnable;

import com.solvera.video.vidplayerhd.R;
import com.solvera.video.vidplayerhd.Utils.ApplicationClass;

import java.util.ArrayList;

/**
 * The playing song: its cover in a pager over the queue (turning a page plays that song), title,
 * artist, progress, play/pause, next, the repeat mode, and a menu with the A-B repeat and the
 * sleep timer. The queue and the album or artist pages open over it; Back closes them first.
 * Opened while the service starts, it shows the service's queue once it runs; without the
 * service it shows the stored queue, and play starts the service.
 */
public class NowPlayingActivity extends androidx.appcompat.app.AppCompatActivity implements View.OnClickListener, PopupMenu.OnMenuItemClickListener,
        SeekBar.OnSeekBarChangeListener, DialogInterface.OnClickListener {

    /**
     * The order matches the dialog's items, so the index the dialog reports maps straight to
     * minutes.
     */
    private static final int[] SLEEP_MINUTES = {15, 30, 45, 60};

    public ApplicationClass app;
    public Context context;
    public ArrayList<Song> songs;
    public ViewPager viewPager;
    public NowPlayingPagerAdapter pagerAdapter;
    // Set before the next button turns the page, so the page plays even if it is the current song
    public boolean skipRequested;
    public Handler handler;
    public Runnable updateRunnable;
    // The sleep timer: pauses playback after scheduledValue minutes
    public Runnable scheduledRunnable;
    public int scheduledValue;
    public ImageView playPauseButton;
    public View slideView;
    public View overlayView;
    public TextView titleView, artistView, positionView, durationView, repeatButton;
    public SeekBar seekBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_now_playing);
        app = (ApplicationClass) getApplicationContext();
        context = this;
        handler = new Handler();
        // Without the service the queue comes from the helper; refresh swaps in the service's list
        // once it runs.
        songs = app.ready ? app.musicService.songs : app.getHelper().getPlayingQueue();
        viewPager = findViewById(R.id.now_playing_pager);
        pagerAdapter = new NowPlayingPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentIndex(), false);
        viewPager.addOnPageChangeListener(new PagerListener());
        titleView = findViewById(R.id.now_playing_title);
        artistView = findViewById(R.id.now_playing_artist);
        positionView = findViewById(R.id.now_playing_position);
        durationView = findViewById(R.id.now_playing_duration);
        seekBar = findViewById(R.id.now_playing_seekbar);
        seekBar.setOnSeekBarChangeListener(this);
        playPauseButton = findViewById(R.id.now_playing_play_pause);
        playPauseButton.setOnClickListener(new PlayButtonListener(this));
        findViewById(R.id.now_playing_next).setOnClickListener(new NowPlayingNextListener(this));
        repeatButton = findViewById(R.id.now_playing_repeat);
        repeatButton.setOnClickListener(new RepeatModeListener(this));
        findViewById(R.id.now_playing_queue).setOnClickListener(this);
        findViewById(R.id.now_playing_menu).setOnClickListener(this);
        slideView = findViewById(R.id.now_playing_controls);
        overlayView = findViewById(R.id.now_playing_overlay);
        updateRunnable = new Runnable() {
            @Override
            public void run() {
                // refresh runs before the play test, so the last tick after a pause still shows
                // the paused state.
                refresh();
                // Follows the song each second while it plays, and waits for a service that is
                // starting; one tick is pending at a time
                handler.removeCallbacks(this);
                if (!app.ready || app.musicService.isPlaying()) {
                    handler.postDelayed(this, 1000);
                }
            }
        };
        scheduledRunnable = new Runnable() {
            @Override
            public void run() {
                // Clearing the value returns the dialog title to the plain sleep-timer text.
                scheduledValue = 0;
                if (app.ready) {
                    app.musicService.pause();
                }
                refresh();
            }
        };
        updateRepeatButton();
        refresh();
        // The controls slide in and the dark overlay fades off the cover; more pages are kept once shown
        handler.post(new NowPlayingAnimationRunner(this));
        handler.post(new NowPlayingFadeRunnable(this));
        handler.postDelayed(new PageLimitRunnable(this), 1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing first keeps a single tick chain even if one was already pending.
        handler.removeCallbacks(updateRunnable);
        handler.post(updateRunnable);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the tick stops; a sleep timer stays posted on the handler and still fires while the
        // screen is hidden.
        handler.removeCallbacks(updateRunnable);
    }

    /**
     * The stored index is capped at the last song, so a stored 7 in a five-song queue gives 4;
     * refresh returns before using it when the queue is empty.
     */
    private int currentIndex() {
        return app.ready ? app.musicService.currentIndex
                : Math.min(AppPreferences.getInstance().preferences.getInt("CURRENT_SONG_POSITION", 0), songs.size() - 1);
    }

    /**
     * Shows the service's current song, queue and progress; the pager follows the service.
     */
    public void refresh() {
        if (app.ready) {
            songs = app.musicService.songs;
        }
        if (songs.isEmpty()) {
            return;
        }
        // The adapter is told first, so the pager knows the new page count before it is moved.
        pagerAdapter.notifyDataSetChanged();
        // The pager moves only when it differs from the service, and that move cannot replay the
        // song: the listener then sees the service's own index with skipRequested false.
        if (viewPager.getCurrentItem() != currentIndex()) {
            viewPager.setCurrentItem(currentIndex(), false);
        }
        Song song = songs.get(currentIndex());
        titleView.setText(song.title);
        artistView.setText(song.artist);
        // Without the service the bar shows the position saved under SONG_CURRENT_SEEK_DURATION.
        int position = app.ready ? app.musicService.mediaPlayer.getCurrentPosition()
                : AppPreferences.getInstance().preferences.getInt("SONG_CURRENT_SEEK_DURATION", 0);
        seekBar.setMax((int) song.duration);
        seekBar.setProgress(position);
        positionView.setText(ApplicationClass.formatDuration(position));
        durationView.setText(ApplicationClass.formatDuration((int) song.duration));
        // The pause icon shows only while a running service plays.
        playPauseButton.setImageResource(app.ready && app.musicService.isPlaying() ? R.drawable.ic_pause : R.drawable.ic_play);
    }

    /**
     * Shows the icon of the state the play button is about to start: pause when playback starts.
     */
    public void togglePlayback() {
        // The test is the reverse of refresh's because it runs before playback changes: a playing
        // service now shows play.
        playPauseButton.setImageResource(app.ready && app.musicService.isPlaying() ? R.drawable.ic_play : R.drawable.ic_pause);
    }

    public void updateRepeatButton() {
        // The stored mode indexes repeat_modes, so it must stay within that array; 0 is the
        // default and the only mode shown unselected.
        int mode = AppPreferences.getInstance().preferences.getInt("REPEAT_MODE", 0);
        repeatButton.setText(getResources().getStringArray(R.array.repeat_modes)[mode]);
        repeatButton.setSelected(mode != 0);
    }

    /**
     * Shows the fragment over the player; Back removes it.
     */
    public void openFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.now_playing_parent, fragment);
        // With the back stack entry, the default Back pops this page before it leaves the
        // activity.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onClick(View view) {
        // Only the queue and menu buttons use this listener, so any other view is the menu button.
        if (view.getId() == R.id.now_playing_queue) {
            openFragment(new PlayingQueueFragment());
        } else {
            PopupMenu menu = new PopupMenu(this, view);
            menu.inflate(R.menu.menu_now_playing);
            menu.setOnMenuItemClickListener(this);
            menu.show();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menu_ab_repeat) {
            // The range is picked inside the song the service has
            if (app.ready) {
                new RepeatRangeDialog().show(getSupportFragmentManager(), "AB_REPEAT");
            }
        } else {
            // The labels are built in SLEEP_MINUTES order, so the dialog's item index maps back in
            // onClick.
            String[] choices = new String[SLEEP_MINUTES.length];
            for (int i = 0; i < choices.length; i++) {
                choices[i] = getResources().getQuantityString(R.plurals.sleep_minutes, SLEEP_MINUTES[i], SLEEP_MINUTES[i]);
            }
            // With a timer running the title shows its minutes, e.g. 30 goes through the
            // sleep_timer_set plural with 30.
            new AlertDialog.Builder(this)
                    .setTitle(scheduledValue == 0 ? getString(R.string.sleep_timer)
                            : getResources().getQuantityString(R.plurals.sleep_timer_set, scheduledValue, scheduledValue))
                    .setItems(choices, this)
                    .setNegativeButton(R.string.stop_timer, new NowPlayingStopListener(this))
                    .setPositiveButton(R.string.close, NowPlayingNoopClickListener.INSTANCE)
                    .show();
        }
        return true;
    }

    /**
     * A sleep-timer choice: playback pauses after that many minutes.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Choosing the second item sets 30 minutes, i.e. 30 × 60000 = 1,800,000 ms; the long
        // literal keeps the product in long arithmetic.
        scheduledValue = SLEEP_MINUTES[which];
        // A new choice replaces any running timer rather than adding a second one.
        handler.removeCallbacks(scheduledRunnable);
        handler.postDelayed(scheduledRunnable, scheduledValue * 60000L);
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Progress set by refresh comes with fromUser false, so only the user's own drags seek,
        // and only with a running service.
        if (fromUser && app.ready) {
            app.musicService.mediaPlayer.seekTo(progress);
            positionView.setText(ApplicationClass.formatDuration(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }

    /**
     * Plays the song of a page the user turned to.
     */
    public class PagerListener implements ViewPager.OnPageChangeListener {
        /**
         * SetPlaylistRunnable receives this listener, and this field is how it reaches the
         * activity.
         */
        public final NowPlayingActivity outer = NowPlayingActivity.this;

        @Override
        public void onPageSelected(int position) {
            // A page plays if it differs from the service's index, or if next asked for it even
            // though it is the current page.
            if (app.ready && (skipRequested || position != app.musicService.currentIndex)) {
                // The switch is posted rather than run inside the pager callback; the tick
                // restarts so the view follows the new song.
                handler.post(new SetPlaylistRunnable(this, position));
                handler.removeCallbacks(updateRunnable);
                handler.post(updateRunnable);
            }
            // The flag is cleared on every selection, with or without the service, so an old
            // request never applies to a later swipe.
            skipRequested = false;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
