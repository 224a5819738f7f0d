/*
 * A Robolectric test of the unplug broadcast: with a song playing, ACTION_HEADSET_PLUG with state
 * 0 must pause the music, must leave it playing when the default preference
 * "preference_key_pause_on_unplug" is false, and must not fail once the service is destroyed.
 */
package receiver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import app.common.DialogUtils;
import app.media.model.MusicDevice;

import com.solvera.video.vidplayerhd.Service.MusicService;
import com.solvera.video.vidplayerhd.Utils.ApplicationClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class HeadsetReceiverTest {

    private ApplicationClass app;

    private void unplug() {
        // In this broadcast, state 0 means the headset was unplugged.
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** M34: unplugging pauses the music unless the setting is off; a stopped service hears nothing. */
    @Test
    public void unplugPausesUnlessTheSettingIsOff() throws Exception {
        app = MusicDevice.app();
        MusicDevice.song("One", 1, 5000);
        app.appHelper.playSongs(DialogUtils.getSongs("ALBUMS", "1"), 0);
        ServiceController<MusicService> controller = MusicDevice.startedService();
        MusicService service = controller.get();

        unplug();
        assertFalse(service.isPlaying());

        // Resumes playing so the next unplug has something it could pause.
        service.play();
        // commit writes synchronously, so the next unplug already sees the setting turned off.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("preference_key_pause_on_unplug", false).commit();
        unplug();
        assertTrue(service.isPlaying());

        // The destroyed service must ignore the broadcast; there is no assert, so the test only
        // checks that nothing throws.
        controller.destroy();
        unplug();
    }
}
