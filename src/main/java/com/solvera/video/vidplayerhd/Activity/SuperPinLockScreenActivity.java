/*
 * A full-screen PIN screen that keeps the display on and registers itself with the PinView to
 * receive its submit and cancel callbacks. A submit opens SettingActivity and closes this screen.
 * Each cancel is counted, and the forgot-password link appears on the third one. All layout views
 * are looked up once in onCreate and kept in public fields. Four click listeners are each built
 * with this activity. The security question is read from DateUtils.getValue under the key
 * SecurityQue and shown in questionView.
 */
package com.solvera.video.vidplayerhd.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.media.util.DateUtils;
import app.ui.HidePinInputListener;
import app.ui.SecurityAnswerCheckListener;
import app.ui.ShowPinInputListener;
import app.ui.SuperPinBackListener;
import app.ui.pin.PinActionListener;

import com.solvera.video.vidplayerhd.PinLock.PinView;
import com.solvera.video.vidplayerhd.R;

/**
 * PIN lock screen; opens the settings once the PIN has been entered.
 */
public class SuperPinLockScreenActivity extends AppCompatActivity implements PinActionListener {


    /**
     * Set to this instance when the object is built; it serves as the Context for the question
     * lookup and for the SettingActivity intent.
     */
    public Activity activity = SuperPinLockScreenActivity.this;
    public LinearLayout lockLayout;
    public LinearLayout doneLayout;
    public PinView pinView;
    public TextView forgotPassView;
    public TextView passHintView;
    public TextView questionView;
    public EditText passEdit;
    public ImageView backButton;
    public InputMethodManager inputMethodManager;
    public RelativeLayout dotLayout;
    public RelativeLayout forgotPassLayout;

    /**
     * Holds ten ids in the order 1 to 9, then 0. The loop in onCreate fills dotViews index by
     * index from this array, so both must have ten entries.
     */
    public int[] pinButtonIds = new int[]{R.id.pin1, R.id.pin2, R.id.pin3, R.id.pin4,
            R.id.pin5, R.id.pin6, R.id.pin7, R.id.pin8, R.id.pin9, R.id.pin0};
    public ImageView[] dotViews;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call is placed before setContentView because window features have to be requested
        // before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.superactivity_pin_lock_screen);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        lockLayout = (LinearLayout) findViewById(R.id.layoutLock);

        pinView = (PinView) findViewById(R.id.pinView);
        dotLayout = (RelativeLayout) findViewById(R.id.relDot);
        // Passes this activity, which implements PinActionListener and supplies the onSubmit and
        // onCancel methods below.
        pinView.setModeAuthenticate(this);
        forgotPassView = (TextView) findViewById(R.id.tvForgotpass);
        forgotPassLayout = (RelativeLayout) findViewById(R.id.layoutForgotPass);
        doneLayout = (LinearLayout) findViewById(R.id.llDone);
        backButton = (ImageView) findViewById(R.id.btnBack);
        passEdit = (EditText) findViewById(R.id.edtPass);
        questionView = (TextView) findViewById(R.id.edtQue);
        passHintView = (TextView) findViewById(R.id.txtPass);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        questionView.setText(DateUtils.getValue(activity, "SecurityQue"));
        dotViews = new ImageView[10];
        // Slot i of dotViews receives the view whose id is pinButtonIds[i], each cast to
        // ImageView.
        for (int i = 0; i < 10; i++) {
            dotViews[i] = (ImageView) findViewById(pinButtonIds[i]);
        }

        // Every listener receives this activity; the views it can reach are the public fields
        // assigned above.
        dotLayout.setOnClickListener(new SuperPinBackListener(this));
        forgotPassView.setOnClickListener(new ShowPinInputListener(this));
        backButton.setOnClickListener(new HidePinInputListener(this));
        doneLayout.setOnClickListener(new SecurityAnswerCheckListener(this));
    }

    @Override
    public void onSubmit() {
        // Calling finish() removes the lock screen from the back stack, so going back from
        // SettingActivity does not return here.
        this.startActivity(new Intent(activity, SettingActivity.class));
        finish();
    }

    /**
     * Counts cancels for this instance only; it starts again at 0 whenever the activity is
     * recreated.
     */
    public int wrongAttempts = 0;

    @SuppressLint("WrongConstant")
    @Override
    public void onCancel() {
        wrongAttempts++;
        // Because the test is equality, the link is made visible on the third cancel only. Later
        // cancels keep counting, and nothing in this class hides the link again.
        if (wrongAttempts == 3) {
            forgotPassView.setVisibility(View.VISIBLE);
        }
    }


}
