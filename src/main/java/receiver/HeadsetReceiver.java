/*
 * Reacts to headset plug broadcasts. On an unplug (state 0) it pauses the application's music
 * service, but only if the pause-on-unplug preference (true by default) is on and the player is
 * playing. A plug (state 1) leaves playback as it is.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.Log;

import com.solvera.video.vidplayerhd.Utils.ApplicationClass;

public class HeadsetReceiver extends BroadcastReceiver {
    public ApplicationClass app;
    @Override
    public void onReceive(Context context, Intent intent) {
        app=(ApplicationClass) context.getApplicationContext();
        if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)){
        // The state defaults to -1 when the extra is absent, which falls through to default and
        // changes nothing.
        int state = intent.getIntExtra("state", -1);
        Log.d("state",state+"");
        switch (state) {
            case 0:
                boolean pauseOnUnPlug = PreferenceManager.getDefaultSharedPreferences(app.musicService).getBoolean("preference_key_pause_on_unplug", true);
                if (pauseOnUnPlug && app.musicService.mediaPlayer.isPlaying()) {
                    app.musicService.pause();
                }
                break;
            case 1:
               if(app.musicService.mediaPlayer.isPlaying()){
               }
                break;
            default:
        }
    }
    }
}
