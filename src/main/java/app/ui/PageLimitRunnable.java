/*
 * Makes the now-playing pager keep up to 10 pages either side of the current one alive, so they
 * are not rebuilt when swiped back to.
 */
package app.ui;

import com.solvera.video.vidplayerhd.Activity.NowPlayingActivity;

public final class PageLimitRunnable implements Runnable {

    public final NowPlayingActivity activity;

    public PageLimitRunnable(NowPlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.viewPager.setOffscreenPageLimit(10);
    }

}
