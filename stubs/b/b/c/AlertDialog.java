/* Stand-in for androidx.appcompat.app.AlertDialog (b.b.c.AlertDialog): its Builder keeps the
 * AlertParams in field a and a() = create() builds a framework AlertDialog from them. */
package b.b.c;

import android.content.Context;

import androidx.appcompat.app.AlertController;

public class AlertDialog {

    public static class Builder {

        public final AlertController.AlertParams a = new AlertController.AlertParams();
        public final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public android.app.AlertDialog a() {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context)
                    .setTitle(a.e)
                    .setMessage(a.g)
                    .setView(a.p);
            if (a.c != 0) {
                builder.setIcon(a.c);
            }
            if (a.h != null) {
                builder.setPositiveButton(a.h, a.i);
            }
            if (a.j != null) {
                builder.setNegativeButton(a.j, a.k);
            }
            return builder.create();
        }
    }
}
