/*
 * A settings screen that reads and writes string values through DateUtils.getValue and setValue
 * under the keys "SlideTimeDelay", "Vibrate", "OneTime" and "GridColumn". onCreate shows the
 * stored delay and vibrate state, then connects each row to a handler. The handlers open the
 * change-PIN or change-question screens, show a dialog for the slide delay, or open the private
 * area. The private area sends first-time users to PIN setup after seeding default settings.
 */
package com.solvera.video.vidplayerhd.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.common.DialogUtils;
import app.media.util.DateUtils;

import com.solvera.video.vidplayerhd.R;

public class SettingActivity extends AppCompatActivity {

    public ImageView backImage;
    public LinearLayout slideshowLayout, questionLayout, pinLayout, privateLayout;
    public TextView slideDelayText;
    public Switch vibrateSwitch;

    public SettingActivity() {
    }

    /**
     * The bounce animation is started and the next screen is launched right away, without waiting
     * for the animation to finish.
     */
    public void btnChangePin(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(SettingActivity.this, R.anim.bounce));
        startActivity(new Intent(this, ChangePassActivity.class));
    }

    public void btnChangeQuestion(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(SettingActivity.this, R.anim.bounce));
        startActivity(new Intent(this, ChangeQuestionActivity.class));
    }

    public void btnChangeSlideDelay(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(SettingActivity.this, R.anim.bounce));
        final Dialog dialog = new Dialog(this, R.style.ios_sheet_style);
        dialog.setContentView(R.layout.superdialog_slide_time);
        dialog.show();
        final EditText editText = (EditText) dialog.findViewById(R.id.txtInterval);
        // The field is prefilled with the stored delay, and the next line moves the cursor to the
        // end of that text.
        editText.setText(DateUtils.getValue(this, "SlideTimeDelay"));
        editText.setSelection(editText.getText().length());
        dialog.findViewById(R.id.tvCopyCancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                DialogUtils.dismissDialog(dialog);
            }
        });
        dialog.findViewById(R.id.txtDialogConfirm).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The empty check comes first so that parseFloat is never given an empty string.
                if (editText.getText().toString().isEmpty()) {
                    editText.setError("Required");
                    editText.requestFocus();
                    return;
                } else if (Float.parseFloat(editText.getText().toString()) < 1 || Float.parseFloat(editText.getText().toString()) > 9) {
                    editText.setError("1 - 9 seconds");
                    editText.requestFocus();
                    return;
                }
                // The raw typed text is stored, not the parsed number, so "2.50" is saved and
                // shown as "2.50".
                DateUtils.setValue(SettingActivity.this, "SlideTimeDelay", editText.getText().toString());
                slideDelayText.setText(editText.getText().toString() + " s");
                DialogUtils.dismissDialog(dialog);
            }
        });
    }


    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.superactivity_setting);
        backImage = findViewById(R.id.ImgBack);
        slideshowLayout = findViewById(R.id.ll_change_slideshow);
        questionLayout = findViewById(R.id.ll_change_question);
        pinLayout = findViewById(R.id.ll_change_pin);
        privateLayout = findViewById(R.id.ll_private);
        slideDelayText = findViewById(R.id.txtSecond);
        vibrateSwitch = findViewById(R.id.switchVibrate);

        slideDelayText.setText(DateUtils.getValue(this, "SlideTimeDelay") + " s");
        // Only the stored value "1" means vibrate is on. Any other value leaves the switch
        // unchecked.
        vibrateSwitch.setChecked(DateUtils.getValue(this, "Vibrate").equals("1"));

        vibrateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    DateUtils.setValue(SettingActivity.this, "Vibrate", "1");
                } else {
                    DateUtils.setValue(SettingActivity.this, "Vibrate", "0");
                }
            }
        });

        privateLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // When "OneTime" is "0", slide delay 2, grid columns 3 and vibrate off are written
                // before PIN setup opens. The return then skips PrivateActivity. Any other value
                // opens PrivateActivity directly.
                if (DateUtils.getValue(SettingActivity.this, "OneTime").equals("0")) {
                    DateUtils.setValue(SettingActivity.this, "SlideTimeDelay", "2");
                    DateUtils.setValue(SettingActivity.this, "GridColumn", "3");
                    DateUtils.setValue(SettingActivity.this, "Vibrate", "0");
                    startActivity(new Intent(SettingActivity.this, SetLockSuperPinActivity.class));
                    return;
                }
                startActivity(new Intent(SettingActivity.this, PrivateActivity.class));
            }
        });
        pinLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The row clicks reuse the public button methods, so the bounce animation and
                // navigation stay in one place.
                SettingActivity.this.btnChangePin(view);
            }
        });
        questionLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                SettingActivity.this.btnChangeQuestion(view);
            }
        });
        slideshowLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                SettingActivity.this.btnChangeSlideDelay(view);
            }
        });
        backImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                SettingActivity.this.onBackPressed();
            }
        });


    }


}
