/*
 * Shows a full-screen form where the user picks a security question from a spinner and types an
 * answer. The spinner's items come from DialogUtils when the activity is created. The Done layout
 * hands its click to a DoneClickListener built with this activity. The toolbar's up arrow and the
 * back key both lead to onBackPressed, which also finishes the activity.
 */
package com.solvera.video.vidplayerhd.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.common.DialogUtils;
import app.ui.DoneClickListener;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.solvera.video.vidplayerhd.R;

public class ChangeQuestionActivity extends AppCompatActivity {

    public LinearLayout doneLayout;
    public EditText answerEdit;
    public Activity activity = this;
    public MaterialSpinner questionSpinner;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The feature has to be requested before setContentView, which would
        // otherwise throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.superactivity_change_question);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar() returns the toolbar here only because setSupportActionBar ran just
        // before; called earlier, it would have no toolbar to return.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_back);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        ((TextView) toolbar.findViewById(R.id.tvTooltitle)).setText("Security Question");
        doneLayout = (LinearLayout) findViewById(R.id.llDone);
        ImageView backgroundImage = (ImageView) findViewById(R.id.backgroundImg);
        answerEdit = (EditText) findViewById(R.id.etAnswer);
        questionSpinner = (MaterialSpinner) findViewById(R.id.materialSpinner);
        // The spinner's items are set once, at creation; the answer field starts empty on every
        // launch.
        questionSpinner.setItems(DialogUtils.getSecurityQuestions());
        doneLayout.setOnClickListener(new DoneClickListener(this));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Routes the toolbar's up arrow to the same back handling, yet still falls through to the
        // superclass and returns its result.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
        // finish closes the screen even when a callback registered with the dispatcher took the
        // back press.
        finish();
    }
}
