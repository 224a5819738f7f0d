/*
 * One shared dialog click listener whose handler does nothing.
 */
package app.ui;

import android.content.DialogInterface;

public final class NowPlayingNoopClickListener implements DialogInterface.OnClickListener {
    public static final NowPlayingNoopClickListener INSTANCE = new NowPlayingNoopClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
