/*
 * Collects digits from onButtonPressed into pin, redraws the four dots after each press, and hands
 * a full PIN to complete, which acts by mode and stage. The caller sets mode, stage and storedPin
 * directly and registers the listeners. The setup listener also hears every change, reset and
 * complete entry. State is kept in pin, firstPin and stage, so one view serves repeated attempts.
 */
package com.solvera.video.vidplayerhd.PinLock;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvera.video.vidplayerhd.R;

import app.media.util.DateUtils;
import app.ui.pin.PinActionListener;
import app.ui.pin.PinButton;
import app.ui.pin.PinInputListener;

/**
 * Shows the title and one dot per typed digit, and checks a complete PIN. In mode 1
 * (authenticate) it compares it with storedPin and calls onSubmit or onCancel; in mode 2 (setup)
 * stage 1 takes the new PIN, stage 2 asks for it again, and a match is stored under "PinLock"
 * before the setup listener hears of it through onPinRejected.
 */
public class PinEntryView extends LinearLayout {

    public static final int PIN_LENGTH = 4;

    public int mode;
    public int stage;
    public String storedPin;
    /**
     * Holds the last text given to setMsg; the messages complete() shows go only to the view.
     */
    public String titleText = "";
    public TextView titleTextView;
    public PinImageView[] dots = new PinImageView[PIN_LENGTH];
    public String pin = "";
    public String firstPin;
    public PinActionListener actionListener;
    public PinInputListener setupListener;

    public PinEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.superpin_entry, this);
        titleTextView = findViewById(R.id.pinTitle);
        // Dot views in order, so dots[i] lights for the (i+1)th digit.
        int[] dotIds = {R.id.dot1, R.id.dot2, R.id.dot3, R.id.dot4};
        for (int i = 0; i < PIN_LENGTH; i++) {
            dots[i] = findViewById(dotIds[i]);
        }
    }

    /** Clears the typed digits; the title stays. */
    public void reset() {
        pin = "";
        showDots();
        if (setupListener != null) {
            setupListener.onPinReset();
        }
    }

    public void setupAuthenticationListener(PinActionListener listener) {
        actionListener = listener;
    }

    public void setGsetupListener(PinInputListener listener) {
        setupListener = listener;
    }

    public void setMsg(String message) {
        titleText = message;
        titleTextView.setText(message);
    }

    public void onButtonPressed(PinButton button) {
        if (button == PinButton.PINBUTTON_DELETE) {
            if (pin.length() > 0) {
                pin = pin.substring(0, pin.length() - 1);
            }
        } else if (button != PinButton.PINBUTTON_DOT && pin.length() < PIN_LENGTH) {
            // The button's ordinal is appended as the digit, so a key with ordinal 7 adds "7".
            // Digits past the fourth and the dot key are ignored, and delete on an empty PIN
            // changes nothing.
            pin += button.ordinal();
        }
        showDots();
        if (setupListener != null) {
            setupListener.onPinChanged(pin);
        }
        if (pin.length() == PIN_LENGTH) {
            complete(pin);
        }
    }

    private void complete(String entered) {
        if (setupListener != null) {
            setupListener.onPinEntered(entered);
        }
        if (mode == 1) {
            if (entered.equals(storedPin)) {
                actionListener.onSubmit();
            } else {
                // The message is set before reset, which clears only the dots, so it stays visible
                // after the failed attempt.
                titleTextView.setText(R.string.wrong_pin);
                reset();
                actionListener.onCancel();
            }
        } else if (stage == 1) {
            // The first setup entry is kept, and the cleared view asks for the same PIN again.
            firstPin = entered;
            stage = 2;
            titleTextView.setText(R.string.confirm_pin);
            reset();
        } else if (entered.equals(firstPin)) {
            DateUtils.setValue(getContext(), "PinLock", entered);
            setupListener.onPinRejected(entered);
        } else {
            // A mismatch starts setup over from the first entry.
            stage = 1;
            titleTextView.setText(R.string.pin_mismatch);
            reset();
        }
    }

    private void showDots() {
        for (int i = 0; i < PIN_LENGTH; i++) {
            dots[i].setSelected(i < pin.length());
        }
    }
}
