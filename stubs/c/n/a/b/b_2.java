/* Stand-in for com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent (RxBinding 2):
   d() = editable(), the view's text after a change. */
package c.n.a.b;

import android.text.Editable;

public final class b_2 {
    private final Editable editable;

    b_2(Editable editable) {
        this.editable = editable;
    }

    public Editable d() {
        return editable;
    }
}
