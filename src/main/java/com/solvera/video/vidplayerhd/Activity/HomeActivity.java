/*
 * Serves as the start menu. It fills a native ad and a banner from the AdManager singleton. It
 * then wires three buttons, each of which asks AdManager to show an ad and, in the onComplete
 * callback, starts MainSongActivity, MainActivity or WhatsappStatusActivity. The quiz image opens
 * a fixed web page in a Custom Tab. The back key opens ExitActivity instead of closing this
 * screen.
 */
package com.solvera.video.vidplayerhd.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.video.player.core.ads.AdManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;

import com.solvera.video.vidplayerhd.R;

public class HomeActivity extends AppCompatActivity {


    public LinearLayout videoButton,audioButton,whatsappButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        RelativeLayout adText = (RelativeLayout)findViewById(R.id.adtext_fb);
        FrameLayout view = (FrameLayout) findViewById(R.id.native_ad_container);
        // Each ad call gets the layouts it needs before any button is wired; the view from
        // getBannerView is added to the banner container here.
        AdManager.getInstance().showNativeAd(this, view, adText);

        RelativeLayout bannerText = (RelativeLayout)findViewById(R.id.adtext);
        LinearLayout container = (LinearLayout) findViewById(R.id.banner_container);
        container.addView(AdManager.getInstance().getBannerView(this, bannerText));

        audioButton = (LinearLayout) findViewById(R.id.btn_audio);
        videoButton = (LinearLayout) findViewById(R.id.btn_video);
        whatsappButton = (LinearLayout) findViewById(R.id.btn_whatsapp);

        audioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next screen starts only when AdManager invokes onComplete; if it never calls
                // back, the tap does nothing visible beyond the ad.
                AdManager.getInstance().showAd(new AdManager.ShowCallback() {
                    @Override
                    public void onComplete() {
                        Intent mainActivity = new Intent(HomeActivity.this, MainSongActivity.class);
                        HomeActivity.this.startActivity(mainActivity);
                    }
                });
            }
        });

        videoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance().showAd(new AdManager.ShowCallback() {
                    @Override
                    public void onComplete() {
                        Intent mainActivity = new Intent(HomeActivity.this, MainActivity.class);
                        HomeActivity.this.startActivity(mainActivity);
                    }
                });
            }
        });

        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance().showAd(new AdManager.ShowCallback() {
                    @Override
                    public void onComplete() {
                        Intent whatsAppActivity = new Intent(HomeActivity.this, WhatsappStatusActivity.class);
                        HomeActivity.this.startActivity(whatsAppActivity);
                    }
                });
            }
        });

        ImageView imgQuiz = findViewById(R.id.img_quiz);

        imgQuiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the quiz page in a Custom Tab
                Intent customTabsIntent = new Intent(Intent.ACTION_VIEW);


                // A browser treats the intent as a Custom Tab only if the session extra is
                // present; a null binder means no session is tied to it.
                Bundle extras = new Bundle();
                extras.putBinder("android.support.customtabs.extra.SESSION", null);
                customTabsIntent.putExtras(extras);
                customTabsIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                // Builds the launcher from the hand-made intent with no start-animation bundle.
                CustomTabsIntent launcher = new CustomTabsIntent(customTabsIntent, null);
                launcher.launchUrl(HomeActivity.this, Uri.parse("http://952.win.qureka.com/"));
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Super is not called, so back opens ExitActivity and leaves this activity running beneath
        // it.
        startActivity(new Intent(this, ExitActivity.class));
    }


}
