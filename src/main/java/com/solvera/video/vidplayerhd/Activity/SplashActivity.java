/*
 * Shows the splash layout, starts loading an interstitial ad, starts a short countdown, and four
 * seconds later picks what to run based on the launching intent. The ad, its unit id and its
 * request are stored on the object returned by AdManager.getInstance(). The countdown's state is
 * kept in static fields of AdSettings. After the delay, a VIEW intent whose type starts with
 * video/ passes its data URI to a UriPlaybackTask. Any other launch uses a
 * StoragePermissionCallback, except a VIEW intent of another type, which ends the run with nothing
 * more done.
 */
package com.solvera.video.vidplayerhd.Activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import c.t.a.a_2;

import app.video.player.core.ads.AdLoadListener;
import app.video.player.core.ads.AdManager;
import app.video.player.core.ads.AdSettings;
import app.ui.SplashAdListener;
import app.ui.StoragePermissionCallback;
import app.ui.UriPlaybackTask;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.solvera.video.vidplayerhd.R;

import java.util.ArrayList;
import java.util.Arrays;

public class SplashActivity extends AppCompatActivity  {

    public static final int NONE = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_acticity);

        // SplashAdListener.INSTANCE is passed as the listener for the initialization-complete
        // callback.
        MobileAds.initialize(this, SplashAdListener.INSTANCE);
        AdManager adManager = AdManager.getInstance();
        adManager.interstitialAd = new InterstitialAd(this);
        adManager.interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adManager.adRequest = new AdRequest.Builder().build();
        adManager.interstitialAd.loadAd(adManager.adRequest);
        // AdLoadListener is built with the same AdManager object that holds the ad and the
        // request.
        adManager.interstitialAd.setAdListener(new AdLoadListener(adManager));
        // The countdown lasts 100 ms with a 1000 ms interval. While it runs, onTick keeps
        // timerFinished false, and onFinish sets it true, so the flag becomes true shortly after
        // onCreate.
        AdSettings.timer = new CountDownTimer(100, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                AdSettings.timerFinished = false;
            }

            @Override
            public void onFinish() {
                AdSettings.timerFinished = true;
            }
        };
        AdSettings.timer.start();


        // The Handler is created in onCreate, so the runnable runs on the main thread 4000 ms
        // later. The splash layout therefore stays at least four seconds before anything else
        // happens.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SplashActivity activity = SplashActivity.this;
                Intent i = activity.getIntent();
                String action = i.getAction();
                String type = i.getType();
                Uri data = i.getData();

                try {
                    a_2 permissionRequest;
                    // A launcher start usually carries action MAIN and takes the else branch. A
                    // VIEW of video/mp4 takes the first branch. A VIEW of image/png returns here
                    // and nothing further runs.
                    if (Intent.ACTION_VIEW.equals(action) && type != null) {
                        if (Intent.ACTION_VIEW.equals(action) && type.startsWith("video/")) {
                            a_2.b_2 builder = new a_2.b_2(activity);
                            builder.b = new UriPlaybackTask(activity, data);
                            // Both branches assign the same four permission names to builder.a;
                            // only the object in builder.b differs.
                            builder.a = new ArrayList<>(Arrays.asList(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}));
                            permissionRequest = new a_2(builder, null);
                        } else {
                            return;
                        }
                    } else {
                        a_2.b_2 builder = new a_2.b_2(activity);
                        builder.b = new StoragePermissionCallback(activity);
                        builder.a = new ArrayList<>(Arrays.asList(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}));
                        permissionRequest = new a_2(builder, null);
                    }
                    // Any exception thrown while building or calling it is caught below, and its
                    // message is read and discarded.
                    permissionRequest.a();
                }
                catch (Exception e) {
                    e.getMessage();
                }
            }
        },4000);
    }
}
