/*
 * A click listener shared through one static instance. onClick only reads
 * NowPlayingBottomBarFragment.DEFAULT_VALUE into a local and performs no other action.
 */
package app.album.ui;

import android.view.View;

import com.solvera.video.vidplayerhd.Fragment.NowPlayingBottomBarFragment;

public final class BottomBarClickListener implements View.OnClickListener
{
    public static final BottomBarClickListener instance = new BottomBarClickListener();

    @Override
    public final void onClick(View _v)
    {
        int _showDrawerExpr = NowPlayingBottomBarFragment.DEFAULT_VALUE;
    }
}
