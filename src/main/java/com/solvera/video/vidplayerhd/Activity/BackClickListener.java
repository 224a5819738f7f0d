package com.solvera.video.vidplayerhd.Activity;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.solvera.video.vidplayerhd.R;

/**
 * Plays the bounce animation on the tapped view and leaves the screen as Back does.
 */
public class BackClickListener implements View.OnClickListener {

    public final VideoItemActivity activity;

    public BackClickListener(VideoItemActivity videoItemActivity) {
        activity = videoItemActivity;
    }

    @Override
    public void onClick(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.bounce));
        activity.onBackPressed();

    }
}
