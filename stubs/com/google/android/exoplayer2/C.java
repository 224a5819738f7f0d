/* Stand-in for com.google.android.exoplayer2.C (ExoPlayer 2): the one constant used. */
package com.google.android.exoplayer2;

public final class C {

    // A position or duration that is not known
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private C() {
    }
}
