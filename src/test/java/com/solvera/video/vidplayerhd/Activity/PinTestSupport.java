/*
 * Clicks the keypad button for each digit of a string through KEYS, then runs the main looper
 * once.
 */
package com.solvera.video.vidplayerhd.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.solvera.video.vidplayerhd.R;

/** Plays the user's keys on the PIN keypad of an activity. */
final class PinTestSupport {

    static final int[] KEYS = {R.id.rel0, R.id.rel1, R.id.rel2, R.id.rel3, R.id.rel4, R.id.rel5,
            R.id.rel6, R.id.rel7, R.id.rel8, R.id.rel9};

    static void type(Activity activity, String digits) {
        for (char digit : digits.toCharArray()) {
            // digit - '0' maps '0'..'9' to 0..9, so "42" clicks rel4 then rel2.
            activity.findViewById(KEYS[digit - '0']).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private PinTestSupport() {
    }
}
