/*
 * Steps the stored repeat mode on each click of the repeat button, then asks the activity to
 * redraw that button. The mode lives in AppPreferences under REPEAT_MODE, read with default 0, and
 * each branch calls beginEdit before writing through the editor.
 */
package app.ui;

import android.view.View;

import com.solvera.video.vidplayerhd.Activity.NowPlayingActivity;

import app.media.util.AppPreferences;

public final class RepeatModeListener implements View.OnClickListener {

    public final NowPlayingActivity activity;

    public RepeatModeListener(NowPlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Cycles the repeat mode 0 -> 1 -> 2 -> 0; leaving mode 3 also cancels its pending callback
        if( AppPreferences.getInstance().preferences.getInt("REPEAT_MODE",0)==0)
        {
            AppPreferences.getInstance().beginEdit();
            AppPreferences.getInstance().editor.putInt("REPEAT_MODE", 1);
        }
        else if( AppPreferences.getInstance().preferences.getInt("REPEAT_MODE",0)==1)
        {
            AppPreferences.getInstance().beginEdit();
            AppPreferences.getInstance().editor.putInt("REPEAT_MODE", 2);
        }
        else if( AppPreferences.getInstance().preferences.getInt("REPEAT_MODE",0)==2 || AppPreferences.getInstance().preferences.getInt("REPEAT_MODE",0)==3)
        {
            // Leaving mode 3 removes the music service's pending repeatRunnable and zeroes
            // repeatCount and repeatLimit, so no scheduled repeat runs once the mode is 0.
            if( AppPreferences.getInstance().preferences.getInt("REPEAT_MODE",0)==3){
                activity.app.musicService.handler.removeCallbacks(activity.app.musicService.repeatRunnable);
                activity.app.musicService.repeatCount = 0;
                activity.app.musicService.repeatLimit = 0;
            }
            AppPreferences.getInstance().beginEdit();
            AppPreferences.getInstance().editor.putInt("REPEAT_MODE", 0);
        }
        else
        {
            // A stored value outside 0 to 3 is left as it is: no edit is opened and nothing is
            // committed; only the button is refreshed.
            activity.updateRepeatButton();
            return;
        }
        // One commit saves whichever value the branch wrote, e.g. a stored 1 becomes 2.
        AppPreferences.getInstance().commit();
        activity.updateRepeatButton();
    }

}
