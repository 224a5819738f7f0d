package app.ui;

import android.view.animation.Animation;

import com.solvera.video.vidplayerhd.Activity.NowPlayingActivity;
import com.solvera.video.vidplayerhd.R;

public class PlayButtonScaleListener implements Animation.AnimationListener {

    @Override public void onAnimationStart(Animation animation) {

    }

    /**
     * The scale is reset to 1 and then set to 1.2. The last values win, so the button ends 1.2
     * times its size on both axes after every run.
     */
    @Override public void onAnimationEnd(Animation animation) {
        activity.playButton.setScaleX(1.0f);
        activity.playButton.setScaleY(1.0f);
        activity.playButton.setId(R.drawable.ic_play);
        activity.playButton.setScaleX(1.2f);
        activity.playButton.setScaleY(1.2f);
    }

    @Override public void onAnimationRepeat(Animation animation) {

    }

    public PlayButtonScaleListener(NowPlayingActivity activity) {
        this.activity=activity;
    }

    public final NowPlayingActivity activity;
}
