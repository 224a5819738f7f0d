/*
 * Combines a PIN entry display and a keypad from one inflated layout, and switches the entry view
 * between authentication and setup. The constructor links the keypad to the entry view so taps
 * reach it. setModeAuthenticate or setModeSetup must then be called to give the entry view a mode,
 * stage, title and listener.
 */
package com.solvera.video.vidplayerhd.PinLock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.media.util.DateUtils;
import app.ui.pin.PinActionListener;
import app.ui.pin.PinInputListener;

import com.solvera.video.vidplayerhd.R;

public class PinView extends LinearLayout {

    public PinEntryView pinEntryView;
    public PinKeyboardView pinKeyboardView;

    // =============================================================================
    // Constructors
    // =============================================================================

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        View view = inflate(getContext(), R.layout.superpin_view, null);

        // Both casts need the layout's ids to name a PinEntryView and a PinKeyboardView.
        this.pinEntryView = (PinEntryView)view.findViewById(R.id.pinEntryView);
        this.pinKeyboardView = (PinKeyboardView)view.findViewById(R.id.pinKeyboardView);
        this.pinKeyboardView.setGpinEntryView(this.pinEntryView);

        addView(view, params);
    }

    // =============================================================================
    // Methods
    // =============================================================================

    public void setModeAuthenticate(PinActionListener actionListener) {
        PinEntryView entryView = this.pinEntryView;
        // Mode 1 marks authentication; stage is set after reset(), so it holds 1 whatever reset()
        // leaves behind.
        entryView.mode = 1;
        entryView.reset();
        entryView.stage = 1;
        // Keep the "old PIN" prompt when it is already shown
        if (!entryView.titleText.equals(entryView.getContext().getResources().getString(R.string.old_pin))) {
            entryView.titleTextView.setText(R.string.enter_pin_to_unlock);
        }
        // The PIN to compare against is read from the stored PinLock value each time this mode is
        // entered.
        entryView.storedPin = DateUtils.getValue(entryView.getContext(), "PinLock");
        this.pinEntryView.setupAuthenticationListener(actionListener);
    }

    public void setModeSetup(PinInputListener setupListener) {
        PinEntryView entryView = this.pinEntryView;
        entryView.reset();
        entryView.titleTextView.setText(R.string.enter_pin);
        // Mode 2 marks setup; unlike authentication, the title is always replaced and no stored
        // PIN is loaded.
        entryView.mode = 2;
        entryView.stage = 1;
        this.pinEntryView.setGsetupListener(setupListener);
    }

    public void setMessage(String message) {

        this.pinEntryView.setMsg(message);
    }
}
