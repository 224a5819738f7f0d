/*
 * Builds a PIN keypad of ten digit keys plus dot and delete from an inflated layout, and turns
 * each tap into a PinButton value for the attached PinEntryView. The constructor inflates the
 * layout, looks up the key containers and then attaches click handlers. The lookup must come first
 * because the handlers are registered on those fields. Every handler plays the same 500 ms pulse
 * on the tapped key, vibrates if that is enabled, and hands its PinButton constant to setListener.
 * setListener forwards it only once setGpinEntryView has supplied a target.
 */
package com.solvera.video.vidplayerhd.PinLock;

import android.animation.Animator;
import android.content.Context;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.media.util.DateUtils;
import app.ui.pin.PinButton;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import com.solvera.video.vidplayerhd.R;

public class PinKeyboardView extends LinearLayout {

    /**
     * Key containers found by id in the inflated layout; each one is null until setupButtons runs
     * in the constructor.
     */
    public RelativeLayout button0;
    public RelativeLayout button1;
    public RelativeLayout button2;
    public RelativeLayout button3;
    public RelativeLayout button4;
    public RelativeLayout button5;
    public RelativeLayout button6;
    public RelativeLayout button7;
    public RelativeLayout button8;
    public RelativeLayout button9;
    public RelativeLayout buttonDot;
    public RelativeLayout buttonDelete;

    /**
     * Receiver of key presses, null until setGpinEntryView is called; while it is null, presses
     * still animate and vibrate, but setListener drops them.
     */
    public PinEntryView pinEntryView;

    // =============================================================================
    // Constructors
    // =============================================================================

    public PinKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);



        // The keypad layout is inflated without a parent, so it carries no layout params of its
        // own; these fill-parent params are applied when it is added below.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        View view = inflate(getContext(), R.layout.superpin_keyboard, null);

        // Lookup must come before listener setup, since setupListeners calls setOnClickListener on
        // the fields filled here; the layout must contain every id used, or that call fails on a
        // null field.
        setupButtons(view);
        setupListeners(getContext());

        // The inflated keypad is attached only after its handlers are set, using the explicit
        // fill-parent params.
        addView(view, params);
    }

    private void setupButtons(View view) {
        // Keys are RelativeLayout containers rather than buttons, so each cast needs its id to
        // name a RelativeLayout in superpin_keyboard.
        this.button0      = (RelativeLayout) view.findViewById(R.id.rel0);
        this.button1      = (RelativeLayout) view.findViewById(R.id.rel1);
        this.button2      = (RelativeLayout) view.findViewById(R.id.rel2);
        this.button3      = (RelativeLayout) view.findViewById(R.id.rel3);
        this.button4      = (RelativeLayout) view.findViewById(R.id.rel4);
        this.button5      = (RelativeLayout) view.findViewById(R.id.rel5);
        this.button6      = (RelativeLayout) view.findViewById(R.id.rel6);
        this.button7      = (RelativeLayout) view.findViewById(R.id.rel7);
        this.button8      = (RelativeLayout) view.findViewById(R.id.rel8);
        this.button9      = (RelativeLayout) view.findViewById(R.id.rel9);
        this.buttonDelete = (RelativeLayout) view.findViewById(R.id.relDelete);
        this.buttonDot    = (RelativeLayout) view.findViewById(R.id.relDot);
    }

    private void setupListeners(Context context) {

        // All twelve handlers follow one pattern: pulse the tapped view, vibrate if enabled, then
        // forward the key's PinButton constant. Only the constant differs, so any change to the
        // feedback must be repeated in each handler.
        button0.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // The pulse starts at once (delay 0) and lasts 500 ms; playOn only starts it, so
                // the press is forwarded below without waiting for the animation to finish.
                final YoYo.AnimationComposer composer = YoYo.with(Techniques.Pulse);
                composer.delay(0);
                composer.duration(500);
                // The end callback is empty, so nothing is chained to the animation's completion.
                composer.onEnd(new YoYo.AnimatorCallback()
                {
                    @Override
                    public void call(Animator animator)
                    {

                    }
                });
                composer.playOn(view);

                // Vibration happens before the press is forwarded, so haptic feedback is given
                // even if no entry view is attached or its handler throws.
                vibrateOnPress();
                setListener(PinButton.PINBUTTON_0);
            }
        });

        button1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                final YoYo.AnimationComposer composer = YoYo.with(Techniques.Pulse);
                composer.delay(0);
                composer.duration(500);
                composer.onEnd(new YoYo.AnimatorCallback()
                {
                    @Override
                    public void call(Animator animator)
                    {

                    }
                });
                composer.playOn(view);


                vibrateOnPress();
                setListener(PinButton.PINBUTTON_1);
            }
        });

        button2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                final YoYo.AnimationComposer composer = YoYo.with(Techniques.Pulse);
                composer.delay(0);
                composer.duration(500);
                composer.onEnd(new YoYo.AnimatorCallback()
                {
                    @Override
                    public void call(Animator animator)
                    {

                    }
                });
                composer.playOn(view);



                vibrateOnPress();
                setListener(PinButton.PINBUTTON_2);
            }
        });

        button3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                final YoYo.AnimationComposer composer = YoYo.with(Techniques.Pulse);
                composer.delay(0);
                composer.duration(500);
                composer.onEnd(new YoYo.AnimatorCallback()
                {
                    @Override
                    public void call(Animator animator)
                    {

                    }
                });
                composer.playOn(view);


                vibrateOnPress();
                setListener(PinButton.PINBUTTON_3);
            }
        });

        button4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                final YoYo.AnimationComposer composer = YoYo.with(Techniques.Pulse);
                composer.delay(0);
                composer.duration(500);
                composer.onEnd(new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animator) {

                    }
                });
                composer.playOn(view);

                vibrateOnPress();
                setListener(PinButton.PINBUTTON_4);
            }
        });

        button5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                final YoYo.AnimationComposer composer = YoYo.with(Techniques.Pulse);
                composer.delay(0);
                composer.duration(500);
                composer.onEnd(new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animator) {

                    }
                });
                composer.playOn(view);


                vibrateOnPress();
                setListener(PinButton.PINBUTTON_5);
            }
        });

        button6.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                final YoYo.AnimationComposer composer = YoYo.with(Techniques.Pulse);
                composer.delay(0);
                composer.duration(500);
                composer.onEnd(new YoYo.AnimatorCallback()
                {
                    @Override
                    public void call(Animator animator)
                    {

                    }
                });
                composer.playOn(view);


                vibrateOnPress();
                setListener(PinButton.PINBUTTON_6);
            }
        });

        button7.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                final YoYo.AnimationComposer composer = YoYo.with(Techniques.Pulse);
                composer.delay(0);
                composer.duration(500);
                composer.onEnd(new YoYo.AnimatorCallback()
                {
                    @Override
                    public void call(Animator animator)
                    {

                    }
                });
                composer.playOn(view);


                vibrateOnPress();
                setListener(PinButton.PINBUTTON_7);
            }
        });

        button8.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                final YoYo.AnimationComposer composer = YoYo.with(Techniques.Pulse);
                composer.delay(0);
                composer.duration(500);
                composer.onEnd(new YoYo.AnimatorCallback()
                {
                    @Override
                    public void call(Animator animator)
                    {

                    }
                });
                composer.playOn(view);
                vibrateOnPress();
                setListener(PinButton.PINBUTTON_8);
            }
        });

        button9.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                final YoYo.AnimationComposer composer = YoYo.with(Techniques.Pulse);
                composer.delay(0);
                composer.duration(500);
                composer.onEnd(new YoYo.AnimatorCallback()
                {
                    @Override
                    public void call(Animator animator)
                    {

                    }
                });
                composer.playOn(view);
                vibrateOnPress();
                setListener(PinButton.PINBUTTON_9);
            }
        });

        // The dot key is forwarded as PINBUTTON_DOT, just like a digit; what it does is left to
        // the entry view.
        buttonDot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                final YoYo.AnimationComposer composer = YoYo.with(Techniques.Pulse);
                composer.delay(0);
                composer.duration(500);
                composer.onEnd(new YoYo.AnimatorCallback()
                {
                    @Override
                    public void call(Animator animator)
                    {

                    }
                });
                composer.playOn(view);
                vibrateOnPress();
                setListener(PinButton.PINBUTTON_DOT);
            }
        });

        // Delete goes through the same path as the digits; removing a character is left to the
        // entry view when it receives PINBUTTON_DELETE.
        buttonDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                final YoYo.AnimationComposer composer = YoYo.with(Techniques.Pulse);
                composer.delay(0);
                composer.duration(500);
                composer.onEnd(new YoYo.AnimatorCallback()
                {
                    @Override
                    public void call(Animator animator)
                    {

                    }
                });
                composer.playOn(view);
                vibrateOnPress();
                setListener(PinButton.PINBUTTON_DELETE);
            }
        });
    }

    // =============================================================================
    // Methods
    // =============================================================================


    public void vibrateOnPress(){

        // The setting is read on every press, so a change to the stored Vibrate value takes effect
        // on the next tap without rebuilding the keypad.
        String vibr = DateUtils.getValue(getContext(), "Vibrate");
        // Only the exact string "1" turns vibration on; any other stored value leaves the keypad
        // silent.
        if (vibr.equals("1")) {
            Vibrator vib = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            // Devices without vibration hardware are skipped; on other devices a 50 ms buzz is
            // requested.
            if (vib.hasVibrator())
                vib.vibrate(50);
        }
    }

    /**
     * PinView calls this right after inflation; setting a different entry view sends all later
     * presses to it.
     */
    public void setGpinEntryView(PinEntryView pinEntryView) {
        this.pinEntryView = pinEntryView;
    }

    /**
     * Despite its name, this delivers a single press rather than registering a listener.
     */
    public void setListener(PinButton button) {
        // Any exception thrown by the entry view's handler is caught and printed, so a failure
        // there does not propagate out of the click handler.
        try {
            if (this.pinEntryView != null) {
                this.pinEntryView.onButtonPressed(button);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
