/*
 * Click handler that does nothing; its constructor ignores the copy task it is given.
 */
package app.album.ui;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener(VideoFragment.CopyTask copyTask) {
    }

    @Override
    public void onClick(View view) {
    }
}
