/*
 * Jumps playback to a queue position from the now-playing pager: it sets the music service's
 * currentIndex, and calls playSong only when songs is non-empty, so an empty queue just records
 * the index.
 */
package app.ui;

import com.solvera.video.vidplayerhd.Activity.NowPlayingActivity;
import com.solvera.video.vidplayerhd.Service.MusicService;

public final class SetPlaylistRunnable implements Runnable {

    public final NowPlayingActivity.PagerListener holder;
    public final int index;

    public SetPlaylistRunnable(NowPlayingActivity.PagerListener holder, int index) {
        this.holder = holder;
        this.index = index;
    }

    @Override
    public final void run() {
        MusicService musicService = holder.outer.app.musicService;

        musicService.currentIndex = index;

        if(musicService.songs.size() != 0) {
            musicService.playSong();
        }
    }
}
