/* Stand-in for androidx.appcompat.app.AlertDialog under its other name b.b.c.i_2; its Builder a_2
 * has d = setTitle, c = setPositiveButton, b = setNegativeButton (string resources). */
package b.b.c;

import android.content.Context;
import android.content.DialogInterface;

public class i_2 extends AlertDialog {

    public static class a_2 extends AlertDialog.Builder {

        public a_2(Context context) {
            super(context);
        }

        public void d(int titleId) {
            a.e = context.getText(titleId);
        }

        public void c(int textId, DialogInterface.OnClickListener listener) {
            a.h = context.getText(textId);
            a.i = listener;
        }

        public void b(int textId, DialogInterface.OnClickListener listener) {
            a.j = context.getText(textId);
            a.k = listener;
        }
    }
}
