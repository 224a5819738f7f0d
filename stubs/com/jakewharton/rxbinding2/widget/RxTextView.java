/* Stand-in for com.jakewharton.rxbinding2.widget.RxTextView (RxBinding 2): afterTextChangeEvents(view),
   the view's text now and after every change. */
package com.jakewharton.rxbinding2.widget;

import android.widget.TextView;

import io.reactivex.Observable;

public final class RxTextView {
    private RxTextView() {
    }

    public static Observable<TextViewAfterTextChangeEvent> afterTextChangeEvents(TextView view) {
        return new TextViewAfterTextChangeEventObservable(view);
    }
}
