/*
 * Builds the app's main screen. On creation it adds a banner view from AdManager, creates the
 * gallery directory if it is missing, and requests any listed permissions not yet granted under
 * request code 12. It also sets up the settings button and puts MainTabsFragment into
 * rl_container. On the first launch only, guarded by the "firstRecent" flag, it saves the current
 * time, formatted by DateUtils.dateFormat, as "mydate" in the "Recent" preferences.
 */
package com.solvera.video.vidplayerhd.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.video.player.core.ads.AdManager;
import app.album.ui.MainTabsFragment;
import app.media.util.DateUtils;
import app.media.util.GalleryStore;

import com.solvera.video.vidplayerhd.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class MainActivity extends AppCompatActivity {

    /**
     * Static and shared by all instances; the pattern stops at whole seconds, e.g. 05-03-2021
     * 14:07:09.
     */
    public static java.text.SimpleDateFormat dateFormat = new java.text.SimpleDateFormat("dd-MM-yyyy HH:mm:ss", java.util.Locale.US);
    public ImageView settingButton;

    /**
     * All four are checked together in onCreate, and only the ones not yet granted are requested.
     */
    public String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_main);


        RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.adtext);
        LinearLayout banner = findViewById(R.id.banner_container);
        View adView = AdManager.getInstance().getBannerView(this,adLayout);

        banner.addView(adView);

        File file = new File(GalleryStore.galleryPath);
        // mkdirs also creates missing parent directories; an existing folder is left as it is.
        if (!file.exists()) {
            file.mkdirs();
            file.setExecutable(true);
        }
        try {
            ArrayList<String> arrayList = new ArrayList<>();
            for (String str : this.permissions) {
                // 0 is PackageManager.PERMISSION_GRANTED, so any other result marks the permission
                // as still needed.
                if (ContextCompat.checkSelfPermission(this, str) != 0) {
                    arrayList.add(str);
                }
            }
            if (!arrayList.isEmpty()) {
                // Request code 12 must match the check in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, (String[]) arrayList.toArray(new String[arrayList.size()]), 12);
            }

        } catch (Exception e) {
        }

        settingButton = findViewById(R.id.iv_setting);
        settingButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once a PIN is set, the settings open behind the PIN lock screen.
                Intent intent = new Intent(MainActivity.this, DateUtils.getValue(MainActivity.this, "OneTime").equals("1") ? SuperPinLockScreenActivity.class : SettingActivity.class);
                MainActivity.this.startActivity(intent);
            }
        });
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        boolean isFirstTime = defaultSharedPreferences.getBoolean("is_first_time",true);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Replacing clears whatever was in rl_container before; because the transaction is on the
        // back stack, onBackPressed is overridden.
        transaction.replace(R.id.rl_container, new MainTabsFragment(), (String) null);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(null);
        transaction.commit();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The flag defaults to false, so this block runs only on a first launch. The flag is
        // written after the try, so it is set even if parsing fails.
        if (!preferences.getBoolean("firstRecent", false)) {
            try {
                Context applicationContext = MainActivity.this.getApplicationContext();
                // Round-trips the current time through the format to drop the milliseconds
                Date date = dateFormat.parse(dateFormat.format(Calendar.getInstance().getTime()));
                // Mode 0 is Context.MODE_PRIVATE; the stored string uses DateUtils' format, not
                // this class's.
                applicationContext.getSharedPreferences("Recent", 0).edit().putString("mydate", DateUtils.dateFormat.format(date)).apply();
            } catch (java.text.ParseException e) {
                e.printStackTrace();
            }
            SharedPreferences.Editor edit = preferences.edit();
            edit.putBoolean("firstRecent", true);
            edit.apply();
        }
    }


    @Override
    public void onBackPressed() {
        // Finishing directly means back never pops the MainTabsFragment transaction, which would
        // otherwise leave rl_container empty.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] requestedPermissions, int[] grantResults) {
        if (requestCode == 12) {
            String denied = "";
            // An empty results array, as when the request is interrupted, skips the loop, leaving
            // denied empty.
            if (grantResults.length > 0) {
                for (String permission : requestedPermissions) {
                    // -1 is PackageManager.PERMISSION_DENIED.
                    if (grantResults[0] == -1) {
                        denied = denied + "\n" + permission;
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
