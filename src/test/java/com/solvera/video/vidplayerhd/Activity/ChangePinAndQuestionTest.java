/*
 * Drives the PIN-change and security-question screens under Robolectric and checks what each one
 * leaves in the values stored through DateUtils. Each test first seeds the stored value and builds
 * the activity. It then feeds a refused input, checks that the stored value is unchanged and the
 * activity is still open, and finally gives valid input that replaces the value and finishes the
 * activity.
 */
package com.solvera.video.vidplayerhd.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import app.common.DialogUtils;
import app.media.util.DateUtils;

import com.solvera.video.vidplayerhd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangePinAndQuestionTest {

    /** V7: the old PIN first (a wrong one is refused), then the new one twice. */
    @Test
    public void changePinAsksForTheOldOneFirst() {
        Context context = RuntimeEnvironment.getApplication();
        // Seeded before the activity is built, so "1234" is the old PIN that the first step must
        // match.
        DateUtils.setValue(context, "PinLock", "1234");
        ChangePassActivity activity = Robolectric.buildActivity(ChangePassActivity.class).setup().get();

        PinTestSupport.type(activity, "9999");
        // The wrong old PIN keeps the entry view in mode 1. Only the matching one moves it on to
        // mode 2, where the new PIN is typed twice.
        assertEquals(1, activity.pinView.pinEntryView.mode);
        PinTestSupport.type(activity, "1234");
        assertEquals(2, activity.pinView.pinEntryView.mode);
        PinTestSupport.type(activity, "5678");
        // The confirmation differs from the first entry, so the stored PIN stays "1234" and the
        // screen stays open.
        PinTestSupport.type(activity, "5670");
        assertEquals("1234", DateUtils.getValue(context, "PinLock"));
        assertFalse(activity.isFinishing());

        PinTestSupport.type(activity, "5678");
        PinTestSupport.type(activity, "5678");
        assertEquals("5678", DateUtils.getValue(context, "PinLock"));
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    /** V8: a new question and answer replace the old ones; an empty answer is refused. */
    @Test
    public void changeQuestionStoresTheNewAnswer() {
        Context context = RuntimeEnvironment.getApplication();
        DateUtils.setValue(context, "SecurityAns", "blue");
        ChangeQuestionActivity activity = Robolectric.buildActivity(ChangeQuestionActivity.class).setup().get();

        // Done is clicked while the answer field is still empty, which must leave the seeded
        // "blue" in place.
        activity.findViewById(R.id.llDone).performClick();
        assertEquals("blue", DateUtils.getValue(context, "SecurityAns"));
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.etAnswer)).setText("green");
        activity.findViewById(R.id.llDone).performClick();
        assertEquals("green", DateUtils.getValue(context, "SecurityAns"));
        // The selection is never changed, so the stored question is the first entry of
        // DialogUtils.getSecurityQuestions().
        assertEquals(DialogUtils.getSecurityQuestions().get(0), DateUtils.getValue(context, "SecurityQue"));
        assertTrue(activity.isFinishing());
    }
}
