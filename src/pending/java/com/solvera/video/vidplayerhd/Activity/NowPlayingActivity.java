package com.solvera.video.vidplayerhd.Activity;

/**
 * Placeholder until the now playing screen is written (issue 11): the music screens only start it.
 */
public class NowPlayingActivity extends b.b.c.j_2 {
}
