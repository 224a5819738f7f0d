package com.solvera.video.vidplayerhd.Activity;

import androidx.fragment.app.Fragment;

/**
 * Placeholder until the music library screen is written: only what compiled callers name.
 * CreatePlaylistDialog refreshes the playlists tab through pages.o(int).
 */
public class MainSongActivity extends b.b.c.j_2 {

    public Pages pages;

    public static class Pages {
        public Fragment o(int position) {
            throw new UnsupportedOperationException("pending");
        }
    }
}
