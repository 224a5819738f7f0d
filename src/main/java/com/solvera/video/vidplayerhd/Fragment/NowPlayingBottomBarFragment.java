/*
 * Fills a small bar with the state of the music service that the hosting MainSongActivity holds.
 * On resume, and whenever setDuration is called, it copies the current song's title and length and
 * sets the play or pause icon. Its views and the activity sit in public fields, and the play
 * button's listener receives this fragment. The host must be a MainSongActivity, or the cast in
 * onCreateView throws.
 */
package com.solvera.video.vidplayerhd.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.album.ui.BottomBarClickListener;
import app.album.ui.PlayPauseClickListener;
import app.media.util.MediaUtils;

import com.solvera.video.vidplayerhd.Activity.MainSongActivity;
import com.solvera.video.vidplayerhd.R;

/**
 * The mini-player under the music tabs: the current song, its length, and a play/pause button that
 * starts the music service with the stored queue when it is not running.
 */
public class NowPlayingBottomBarFragment extends Fragment {

    public static final int DEFAULT_VALUE = 0;
    public MainSongActivity mainActivity;
    public ImageView playButton;
    public TextView titleText;
    public TextView durationText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_now_playing_bottom_bar, container, false);
        // Kept because onResume and setDuration reach the music service only through the
        // activity's service field.
        mainActivity = (MainSongActivity) getActivity();
        playButton = rootView.findViewById(R.id.bottom_bar_play);
        titleText = rootView.findViewById(R.id.bottom_bar_title);
        durationText = rootView.findViewById(R.id.bottom_bar_duration);
        playButton.setOnClickListener(new PlayPauseClickListener(this));
        // Taps on the bar stay on it rather than reaching the list below
        rootView.setOnClickListener(BottomBarClickListener.instance);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A paused or stopped service leaves the bar as it was; only a playing one refreshes it.
        if (mainActivity.service != null && mainActivity.service.isPlaying()) {
            setDuration(mainActivity.service.mediaPlayer.getDuration());
        }
    }

    /**
     * Shows the service's current song with this length in ms, and pause while it plays.
     */
    public void setDuration(int ms) {
        // Needs a service whose currentSong is set, which MusicService does each time it prepares
        // a song.
        titleText.setText(mainActivity.service.currentSong.title);
        // Integer division drops the milliseconds: 185400 ms is formatted as 185 s.
        durationText.setText(MediaUtils.formatDuration(mainActivity, ms / 1000));
        playButton.setImageResource(mainActivity.service.isPlaying() ? R.drawable.ic_pause : R.drawable.ic_play);
    }
}
