/*
 * Lets the user change the app PIN in two stages on one PinView. The view starts in authenticate
 * mode with the old-PIN message. When it calls onSubmit, the same view switches to setup mode and
 * its entry is cleared so a new PIN can be typed. The activity is the listener for both interfaces
 * the view reports to, and four of its six callbacks do nothing. The close icon and the dot layout
 * hand their clicks to separate listener classes built with this activity.
 */
package com.solvera.video.vidplayerhd.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.ui.ChangePassBackListener;
import app.ui.ChangePassCancelListener;
import app.ui.pin.PinActionListener;
import app.ui.pin.PinInputListener;

import androidx.appcompat.app.AppCompatActivity;

import com.solvera.video.vidplayerhd.PinLock.PinView;
import com.solvera.video.vidplayerhd.R;

public class ChangePassActivity extends AppCompatActivity implements PinInputListener, PinActionListener {

    public Activity activity = this;

    public PinView pinView;

    public RelativeLayout dotLayout;
    public ImageView[] dotViews;
    /**
     * Ten view ids in the order 1 to 9, then 0; dotViews[i] is filled from pinIds[i], so both
     * arrays and the loop bound in onCreate must stay at 10.
     */
    public int[] pinIds = {R.id.pin1, R.id.pin2, R.id.pin3, R.id.pin4, R.id.pin5, R.id.pin6, R.id.pin7, R.id.pin8, R.id.pin9, R.id.pin0};

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.superactivity_change_pass);
        // Full screen, and the screen stays on while the
        // PIN is entered.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        findViewById(R.id.ivClose).setOnClickListener(new ChangePassBackListener(this));
        pinView = (PinView) findViewById(R.id.pinView);
        pinView.setMessage(getResources().getString(R.string.old_pin));
        // Passes this activity as the listener for the old-PIN stage; onSubmit later moves the
        // same view to setup mode.
        pinView.setModeAuthenticate(this);
        dotLayout = (RelativeLayout) findViewById(R.id.relDot);
        dotViews = new ImageView[10];
        // The bound of 10 matches both array lengths; a shorter pinIds would throw
        // ArrayIndexOutOfBoundsException here.
        for (int i = 0; i < 10; i++) {
            dotViews[i] = (ImageView) findViewById(pinIds[i]);
        }
        dotLayout.setOnClickListener(new ChangePassCancelListener(this));

    }


    @Override
    @SuppressLint({"WrongConstant"})
    public void onPinRejected(String str) {
        // Uses the activity field, which holds this, as the toast's context, then closes the
        // screen right after the message.
        Toast.makeText(this.activity, "Password changed successfully", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onPinChanged(String str) {
    }

    @Override
    public void onPinEntered(String str) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onPinReset() {
    }

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
        finish();
    }

    @Override
    public void onSubmit() {
        // Old PIN accepted: switch the view to entering the new PIN
        this.pinView.setModeSetup(this);
        // Clears the digits typed for the old PIN so entry of the new PIN starts empty.
        this.pinView.pinEntryView.reset();
    }
}
