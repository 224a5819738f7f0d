/* Stand-in for com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent (RxBinding 2):
   editable(), the view's text after a change. */
package com.jakewharton.rxbinding2.widget;

import android.text.Editable;

/**
 * Only editable() here; RxBinding's event also gives view().
 */
public final class TextViewAfterTextChangeEvent {
    private final Editable editable;

    TextViewAfterTextChangeEvent(Editable editable) {
        this.editable = editable;
    }

    public Editable editable() {
        return editable;
    }
}
