package app.album.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Passes the holder to touchHelper.startDrag only on ACTION_DOWN. Returning false leaves every
 * event to the view's own handling.
 */
public final class TouchListener implements View.OnTouchListener
{
    public final ArrangeTabsDialogFragment.ArrangeTabsAdapter.TabViewHolder holder;

    @Override
    public final boolean onTouch(View _v, MotionEvent _event)
    {
        ArrangeTabsDialogFragment.ArrangeTabsAdapter.TabViewHolder holder = this.holder;
        if(_event.getAction() == MotionEvent.ACTION_DOWN)
            holder.outer.outer.touchHelper.startDrag(holder);
        return false;
    }

    public TouchListener(ArrangeTabsDialogFragment.ArrangeTabsAdapter.TabViewHolder holder)
    {
        this.holder = holder;
    }
}
