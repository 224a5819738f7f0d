/* Stand-in for com.google.android.material.snackbar.Snackbar (Material Components): a message bar
 * with one action, laid over the bottom of the screen that holds the given view.
 * It leaves after its duration (LENGTH_LONG, 0, here) or when its action is tapped. */
package com.google.android.material.snackbar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Snackbar {

    private final LinearLayout bar;
    private final ViewGroup parent;
    private final int duration;

    private Snackbar(View view, CharSequence text, int duration) {
        this.duration = duration;
        this.parent = (ViewGroup) view.getRootView().findViewById(android.R.id.content);
        bar = new LinearLayout(view.getContext());
        bar.setBackgroundColor(Color.DKGRAY);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView message = new TextView(view.getContext());
        message.setText(text);
        message.setTextColor(Color.WHITE);
        bar.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        return new Snackbar(view, text, duration);
    }

    public Snackbar setAction(CharSequence text, final View.OnClickListener listener) {
        Button action = new Button(bar.getContext());
        action.setText(text);
        action.setOnClickListener(v -> {
            listener.onClick(v);
            dismiss();
        });
        bar.addView(action);
        return this;
    }

    public void show() {
        // With no content view this shows nothing, where Material's make() throws instead.
        if (parent == null) {
            return;
        }
        parent.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Any positive duration gets 2750 ms here, where Material takes it as milliseconds; -2
        // (LENGTH_INDEFINITE) never times out, as in Material.
        if (duration != -2) {
            bar.postDelayed(this::dismiss, duration == -1 ? 1500 : 2750);
        }
    }

    private void dismiss() {
        if (bar.getParent() != null) {
            ((ViewGroup) bar.getParent()).removeView(bar);
        }
    }
}
