/*
 * Shows the exit prompt and wires its two buttons, so the only logic is which screens each answer
 * closes.
 */
package com.solvera.video.vidplayerhd.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.solvera.video.vidplayerhd.R;

/**
 * Asks before leaving the app. Yes closes every screen of the app; No or Back returns to Home,
 * which stays underneath.
 */
public class ExitActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        // finishAffinity ends this screen and every screen beneath it in the task that shares its
        // affinity, not just this one.
        findViewById(R.id.btn_exit_yes).setOnClickListener(v -> finishAffinity());
        findViewById(R.id.btn_exit_no).setOnClickListener(v -> finish());
    }
}
