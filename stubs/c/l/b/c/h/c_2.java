/* Stand-in for com.google.android.material.bottomsheet.BottomSheetDialog (c.l.b.c.h.c_2): a dialog
 * whose content sits at the bottom of the screen, full width. */
package c.l.b.c.h;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

public class c_2 extends Dialog {

    public c_2(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void show() {
        super.show();
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
