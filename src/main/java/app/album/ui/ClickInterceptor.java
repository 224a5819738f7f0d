/*
 * Absorbs clicks: on each click the shared INSTANCE only writes a debug log line and starts no
 * other action.
 */
package app.album.ui;

import android.util.Log;
import android.view.View;

public final class ClickInterceptor implements View.OnClickListener {
    public static final app.album.ui.ClickInterceptor INSTANCE = new app.album.ui.ClickInterceptor();

    @Override
    public final void onClick(View view) {
        int i = TrackListFragment.INITIAL_TRACK_POSITION;
        Log.d("BOOOOOOOOOM:-","INTERRUPTING " +
                "THE CLICKS");
    }
}
