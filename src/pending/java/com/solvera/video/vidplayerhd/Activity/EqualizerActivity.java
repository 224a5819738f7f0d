package com.solvera.video.vidplayerhd.Activity;

/**
 * Placeholder until the equalizer is written: the music drawer only starts it.
 */
public class EqualizerActivity extends b.b.c.j_2 {
}
