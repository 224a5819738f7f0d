/* Stand-in for androidx.appcompat.app.AppCompatDelegateImpl (b.b.c): the delegate for a host
 * activity, built as new AppCompatDelegateImpl(context, window, callback, host). */
package b.b.c;

import android.content.Context;
import android.view.Window;

public class AppCompatDelegateImpl extends AppCompatDelegate {

    public AppCompatDelegateImpl(Context context, Window window, Object callback, Object host) {
        super(context);
    }
}
