/* Stand-in for com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEventObservable (RxBinding 2),
   what RxTextView.afterTextChangeEvents(view) gives: a real Observable that emits the view's text on
   subscribe and after every change, through a framework TextWatcher that is removed on dispose. */
package com.jakewharton.rxbinding2.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

final class TextViewAfterTextChangeEventObservable extends Observable<TextViewAfterTextChangeEvent> {
    private final TextView view;

    TextViewAfterTextChangeEventObservable(TextView view) {
        this.view = view;
    }

    @Override
    protected void subscribeActual(Observer<? super TextViewAfterTextChangeEvent> observer) {
        Watcher watcher = new Watcher(observer);
        observer.onSubscribe(watcher);
        observer.onNext(new TextViewAfterTextChangeEvent(view.getEditableText()));
        if (!watcher.isDisposed()) {
            view.addTextChangedListener(watcher);
        }
    }

    private final class Watcher implements TextWatcher, Disposable {
        private final Observer<? super TextViewAfterTextChangeEvent> observer;
        private volatile boolean disposed;

        Watcher(Observer<? super TextViewAfterTextChangeEvent> observer) {
            this.observer = observer;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!disposed) {
                observer.onNext(new TextViewAfterTextChangeEvent(s));
            }
        }

        @Override
        public void dispose() {
            disposed = true;
            // Removal runs on the calling thread; RxBinding's MainThreadDisposable moves it to the
            // main thread.
            view.removeTextChangedListener(this);
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
