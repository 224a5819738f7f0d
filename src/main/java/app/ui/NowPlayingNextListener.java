/*
 * Advances the pager to the next song on a tap. On the last page it wraps to the first page when
 * REPEAT_MODE is 1, and otherwise shows a toast that there is nothing to skip to.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.solvera.video.vidplayerhd.Activity.NowPlayingActivity;
import com.solvera.video.vidplayerhd.R;

import app.media.util.AppPreferences;

public final class NowPlayingNextListener implements View.OnClickListener {
    public final NowPlayingActivity activity;

    @Override
    public final void onClick(View v) {
        int nextIndex = activity.viewPager.getCurrentItem() + 1;

        if (nextIndex < activity.pagerAdapter.getCount()) {
            // The flag is set only for a normal step, before the page changes, and not for the
            // wrap.
            activity.skipRequested = true;
            activity.viewPager.setCurrentItem(nextIndex, true);
        } else {
            // With 5 pages and page 4 showing, nextIndex is 5, so this branch runs and the wrap
            // jumps to page 0 without animation.
            if (AppPreferences.getInstance().preferences.getInt("REPEAT_MODE", 0) == 1)
                activity.viewPager.setCurrentItem(0, false);
            else
                Toast.makeText(activity.context, R.string.no_songs_to_skip_to, Toast.LENGTH_SHORT).show();
        }
    }

    public NowPlayingNextListener(NowPlayingActivity nowPlayingActivity) {
        activity = nowPlayingActivity;
    }
}
