/*
 * An abstract View.OnClickListener with only an empty constructor; subclasses supply onClick.
 */
package app.album.ui;

import android.view.View;

public abstract class PlaceholderClickListener implements View.OnClickListener
{
    public PlaceholderClickListener()
    {
    }
}
