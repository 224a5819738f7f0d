/* Stand-in for androidx.appcompat.widget.Toolbar (AndroidX AppCompat): the framework Toolbar. */
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The AndroidX Toolbar is a ViewGroup, not a framework Toolbar subclass.
 */
public class Toolbar extends android.widget.Toolbar {

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
