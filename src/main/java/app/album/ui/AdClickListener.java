/*
 * Click listener, shared through one static instance, whose click only reads a mode constant and
 * writes a debug log line.
 */
package app.album.ui;

import android.util.Log;
import android.view.View;

public final class AdClickListener implements View.OnClickListener {
    public static final AdClickListener INSTANCE = new AdClickListener();

    @Override
    public final void onClick(View view) {
        int i = HostFragment.DEFAULT_MODE;
        Log.d("BOOOOOOOOOM:-", "INTER");
    }
}
