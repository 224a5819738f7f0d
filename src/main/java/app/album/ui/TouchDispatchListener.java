/*
 * Forwards each touch on the view to the host's recyclerView as a copy made with
 * MotionEvent.obtain, which is recycled right after dispatch. Returning false leaves the original
 * event to the touched view's own handling.
 */
package app.album.ui;

import android.view.MotionEvent;
import android.view.View;

public final class TouchDispatchListener implements View.OnTouchListener
{
    public final HostFragment fragment;

    @Override
    public final boolean onTouch(View v, MotionEvent event)
    {
        HostFragment host = fragment;
        MotionEvent event1 = MotionEvent.obtain(event);
        host.recyclerView.dispatchTouchEvent(event1);
        event1.recycle();
		return false;
    }

    public TouchDispatchListener(HostFragment fragment)
    {
        this.fragment = fragment;
    }
}
