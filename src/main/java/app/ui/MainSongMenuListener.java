/*
 * Rebuilds the main screen's options menu by calling onPrepareOptionsMenu with a null menu, then
 * hides the action bar title and home icon; getSupportActionBar must not be null here.
 */
package app.ui;

import android.view.View;

import com.solvera.video.vidplayerhd.Activity.MainSongActivity;

public final class MainSongMenuListener implements View.OnClickListener {

    public final MainSongActivity activity;

    public MainSongMenuListener(MainSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onPrepareOptionsMenu(null);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        activity.getSupportActionBar().setDisplayShowHomeEnabled(false);

    }

}
