/* Stand-in for androidx.appcompat.app.AlertController (AndroidX AppCompat), for its AlertParams,
 * which the code fills directly: c = icon, e = title, g = message, h / i = positive text and
 * listener, j / k = negative text and listener, p = view. */
package androidx.appcompat.app;

import android.content.DialogInterface;
import android.view.View;

public class AlertController {

    public static class AlertParams {
        public int c;
        public CharSequence e;
        public CharSequence g;
        public CharSequence h;
        public DialogInterface.OnClickListener i;
        public CharSequence j;
        public DialogInterface.OnClickListener k;
        public View p;
    }
}
