/*
 * A click listener whose only action is to call refresh on the HostFragment given at construction.
 */
package app.album.ui;

import android.view.View;

public final class RefreshClickListener implements View.OnClickListener
{

    public final HostFragment fragment;

    public RefreshClickListener(HostFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        fragment.refresh();
    }
}
