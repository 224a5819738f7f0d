/*
 * Shows three tabs, PHOTO, VIDEO and CREATION, in a ViewPager driven by a FragmentPagerAdapter,
 * with a TabLayout built from the adapter's titles. Before the tabs are used, the static
 * DownloadsFragment.downloads list is cleared and refilled from the Gallery/WDownload folder under
 * external storage. WhatsappShowImageActivity rebuilds the same list after a download or a delete.
 * The back icon and the back key both simply finish the activity.
 */
package com.solvera.video.vidplayerhd.Activity;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;


import app.album.ui.DownloadsFragment;
import app.album.ui.StatusImagesFragment;
import app.album.ui.StatusVideosFragment;
import app.media.model.ToggleItem;

import com.google.android.material.tabs.TabLayout;
import com.solvera.video.vidplayerhd.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WhatsappStatusActivity extends AppCompatActivity {
    public ImageView backButton;
    public ViewPager viewPager;
    public TabLayout tabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsappsaver);
        backButton = (ImageView) findViewById(R.id.ImgBack);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        // The adapter's fragments and titles lists are matched by index, so each fragment must be
        // added together with its title and in the same order.
        TabFragmentAdapter tabFragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager());
        // Add the three tab fragments and their titles
        StatusImagesFragment firstFragment = new StatusImagesFragment();
        tabFragmentAdapter.fragments.add(firstFragment);
        tabFragmentAdapter.titles.add("PHOTO");
        StatusVideosFragment secondFragment = new StatusVideosFragment();

        tabFragmentAdapter.fragments.add(secondFragment);
        tabFragmentAdapter.titles.add("VIDEO");
        DownloadsFragment forthFragment = new DownloadsFragment();

        tabFragmentAdapter.fragments.add(forthFragment);
        tabFragmentAdapter.titles.add("CREATION");

        // The adapter is set only after both lists are filled, so getCount already reports three
        // pages when the pager first reads it.
        viewPager.setAdapter(tabFragmentAdapter);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Tab labels come from getPageTitle; for example, index 2 gives CREATION.
        tabLayout.setupWithViewPager(viewPager);

        // Selecting a tab moves the pager to that tab's index.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });


        // The static downloads list is cleared before the refill, so recreating this activity does
        // not duplicate entries. It is filled from the Gallery WDownload folder before the
        // CREATION tab reads it.
        DownloadsFragment.downloads.clear();
        // The storage state has to equal mounted before the folder is read; otherwise the list
        // stays empty.
        if (Environment.getExternalStorageState().equals("mounted")) {
            String root = Environment.getExternalStorageDirectory().toString();
            File myDir = new File(root + "/Gallery/WDownload/");
            // Files are added in the order listFiles returns them, each with the flag true.
            if (myDir.isDirectory() && myDir.listFiles() != null) {
                for (File absolutePath : myDir.listFiles()) {
                    absolutePath.getAbsolutePath();
                    DownloadsFragment.downloads.add(new ToggleItem(absolutePath.getAbsolutePath(), true));
                }
            }
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Calls finish() directly instead of the default back handling.
        finish();
    }

    /**
     * The lists are filled from outside by onCreate, not passed in through the constructor.
     */
    public class TabFragmentAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public TabFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance. FragmentPagerAdapter only asks for an item when its
            // fragment manager does not already hold that page.
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }


    }
}
