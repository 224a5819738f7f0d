/*
 * A screen for setting up a PIN and then choosing a security question and typing its answer.
 * onCreate binds the layout's views and passes this activity, which implements PinInputListener,
 * to the PinView's setup mode. It also fills the spinner with questions from DialogUtils and
 * attaches close, cancel and done listeners that each receive this activity. Of the PIN callbacks,
 * only onPinRejected acts: it reveals the bottom question panel and hides the top PIN panel.
 */
package com.solvera.video.vidplayerhd.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.common.DialogUtils;
import app.ui.SetLockBackListener;
import app.ui.SetLockCancelListener;
import app.ui.SecurityAnswerSaveListener;
import app.ui.pin.PinInputListener;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.solvera.video.vidplayerhd.PinLock.PinView;
import com.solvera.video.vidplayerhd.R;

public class SetLockSuperPinActivity extends AppCompatActivity implements PinInputListener {

    public PinView pinView;
    public RelativeLayout dotLayout;
    public EditText answerEdit;
    public Animation slideUpAnimation;
    public LinearLayout bottomLayout, doneLayout;
    public RelativeLayout topLayout;
    public ImageView[] dotImages;
    public MaterialSpinner spinner;
    public Activity activity = SetLockSuperPinActivity.this;
    /**
     * Ten digit key ids in the order 1 to 9 and then 0, so index 9 maps to pin0 when onCreate
     * fills dotImages.
     */
    public int pinIds[] = {R.id.pin1, R.id.pin2, R.id.pin3, R.id.pin4, R.id.pin5, R.id.pin6, R.id.pin7,
            R.id.pin8, R.id.pin9, R.id.pin0};

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.superactivity_set_lock_pin);
        answerEdit = (EditText) findViewById(R.id.etAnswer);
        spinner = (MaterialSpinner) findViewById(R.id.materialSpinner);
        bottomLayout = (LinearLayout) findViewById(R.id.bottomLayout);
        topLayout = (RelativeLayout) findViewById(R.id.topLayout);

        findViewById(R.id.ivClose).setOnClickListener(new SetLockBackListener(this));

        doneLayout = (LinearLayout) findViewById(R.id.llDone);
        ImageView imageView = (ImageView) findViewById(R.id.backgroundImg);

        pinView = (PinView) findViewById(R.id.pinView);
        // The activity is passed as the listener for PinView's setup mode.
        pinView.setModeSetup(this);

        dotLayout = (RelativeLayout) findViewById(R.id.relDot);

        slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        spinner.setItems(DialogUtils.getSecurityQuestions());

        // The size 10 and the loop bound below are hard-coded to match pinIds' length, so all
        // three must change together.
        dotImages = new ImageView[10];

        for (int i = 0; i < 10; i++) {
            dotImages[i] = (ImageView) findViewById(pinIds[i]);
        }
        dotLayout.setOnClickListener(new SetLockCancelListener(this));
        doneLayout.setOnClickListener(new SecurityAnswerSaveListener(this));
    }

    /**
     * Digit changes, full entry and reset have no effect on this screen.
     */
    @Override
    public void onPinChanged(String str) {

    }

    @Override
    public void onPinEntered(String str) {

    }

    @Override
    public void onPinReset() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up arrow is routed to the normal back handling, and returning true marks
        // the event as consumed.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onPinRejected(String str) {
        // The slide-up animation starts before the panel becomes visible, and setting the top
        // panel to GONE also frees the space it took.
        bottomLayout.startAnimation(slideUpAnimation);
        bottomLayout.setVisibility(View.VISIBLE);
        topLayout.setVisibility(View.GONE);
    }
}
