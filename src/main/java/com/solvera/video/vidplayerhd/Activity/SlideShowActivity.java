package com.solvera.video.vidplayerhd.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import app.media.model.CustomMedia;
import app.media.model.PrivateMedia;
import app.media.util.DateUtils;
import app.media.util.GalleryStore;
import app.media.util.ZoomPageTransformer;

import com.solvera.video.vidplayerhd.R;
import com.solvera.video.vidplayerhd.Widget.CustomViewPager;

import java.util.ArrayList;

/**
 * An auto-advancing slideshow over ShowImageActivity.images, which must already hold the list, or,
 * with the "from_private" extra, over the vault's hidden copies in GalleryStore.playlists.
 */
public class SlideShowActivity extends AppCompatActivity {

    public int position = 0;
    public CustomViewPager viewPager;
    public Handler handler;
    public Runnable slideRunnable;
    public ArrayList<CustomMedia> images;
    /**
     * Milliseconds between slides: the "SlideTimeDelay" seconds of the settings, 2 s until set.
     */
    public long delay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.superactivity_slide_show);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        position = getIntent().getExtras().getInt(GalleryStore.positionKey, 0);
        images = ShowImageActivity.images;
        if (getIntent().getBooleanExtra("from_private", false)) {
            images = new ArrayList<>();
            for (PrivateMedia media : GalleryStore.playlists) {
                CustomMedia image = new CustomMedia();
                image.mediaPath = media.newPath;
                images.add(image);
            }
        }
        float seconds = Float.parseFloat(DateUtils.getValue(this, "SlideTimeDelay"));
        delay = seconds > 0 ? (long) (seconds * 1000) : 2000;

        viewPager = (CustomViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new SlideImageAdapter());
        viewPager.setCurrentItem(position);
        viewPager.setPageTransformer(false, new ZoomPageTransformer());

        handler = new Handler();
        // The first advance comes after 1 second, then one every delay. slideRunnable is set
        // before it is first posted, so that Back can remove it.
        slideRunnable = new Runnable() {
            @Override
            public void run() {
                // The check allows position to reach size, one past the last index. With 5 images,
                // position 4 passes (5 <= 5) and is moved to 5, but ViewPager keeps the last page
                // shown. The next run fails (6 <= 5), clears handler and calls onBackPressed, which
                // closes the slideshow, so the last image stays for about two intervals.
                if (position + 1 <= images.size()) {
                    viewPager.setCurrentItem(++position, true);
                    handler.postDelayed(slideRunnable, delay);
                } else {
                    handler = null;
                    onBackPressed();
                }
            }
        };
        handler.postDelayed(slideRunnable, 1000);
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Each touch acts as one Back: the first stops the slideshow, a later one
                        // closes it.
                        onBackPressed();
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                }
                // Returning false still lets the pager handle the event.
                return false;
            }
        });

    }


    @Override
    public void onBackPressed() {
        try {
            // The first call cancels the pending advance and clears handler. Only a later call
            // reaches the else branch.
            if (handler != null) {
                handler.removeCallbacks(slideRunnable);
                handler = null;
            } else {
                getOnBackPressedDispatcher().onBackPressed();
                System.gc();
                return;
            }

        } catch (Exception e) {

        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    public class SlideImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView polyphotoView = new PhotoView(container.getContext());
            polyphotoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(container.getContext())
                    .load(images.get(position).mediaPath).override(800, 800).into(polyphotoView);
            // -1 is MATCH_PARENT, so the view fills the pager in both directions.
            container.addView(polyphotoView, -1, -1);
            return polyphotoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager drop the page on
            // notifyDataSetChanged.
            return images.contains(object) ? images.indexOf(object) : POSITION_NONE;
        }


    }
}
