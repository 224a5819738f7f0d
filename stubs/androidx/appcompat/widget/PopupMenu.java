/* Stand-in for androidx.appcompat.widget.PopupMenu (AndroidX AppCompat): the framework PopupMenu. */
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;

public class PopupMenu extends android.widget.PopupMenu {

    public PopupMenu(Context context, View anchor) {
        super(context, anchor);
    }

    /**
     * Extends the framework listener, which the AndroidX interface does not.
     */
    public interface OnMenuItemClickListener extends android.widget.PopupMenu.OnMenuItemClickListener {
    }
}
