/*
 * Builds the library screen from stored settings: the tab pages come from a JSON list of names,
 * and the drawer rows come from a string array whose index picks the action. Pages opened over the
 * tabs are added straight into main_parent without a back stack, so Back closes them by calling
 * their own close. The first start triggers a library load once and clears a flag so later starts
 * skip it. The music service reference is picked up again on each resume.
 */
package com.solvera.video.vidplayerhd.Activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.album.ui.HostFragment;
import app.album.ui.TrackListFragment;
import app.media.adapter.TabPagerAdapter;
import app.media.util.AppPreferences;
import app.player.control.PlayerController;
import app.ui.MainDrawerItemListener;
import app.ui.MainSongMenuListener;
import app.util.StringHelper;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.solvera.video.vidplayerhd.Fragment.NowPlayingBottomBarFragment;
import com.solvera.video.vidplayerhd.R;
import com.solvera.video.vidplayerhd.Service.MusicService;
import com.solvera.video.vidplayerhd.Utils.ApplicationClass;

/**
 * The music library: the tabs in the order of the TITLES setting, a drawer (settings, equalizer,
 * share, rate), the mini-player at the bottom, and a layer over the tabs where the album, artist,
 * genre and playlist pages open.
 */
public class MainSongActivity extends androidx.appcompat.app.AppCompatActivity {

    public Context context;
    public TabPagerAdapter pages;
    public PlayerController playerController;
    // The running music service as of the last resume, or null
    public MusicService service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_song);
        context = this;
        // The shared controller is the application's appHelper, so every screen uses the same
        // instance.
        playerController = ((ApplicationClass) getApplicationContext()).appHelper;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setOnClickListener(new MainSongMenuListener(this));

        // The stored value must be a JSON array of strings; with none stored the four default
        // names are used in that order.
        String titles = AppPreferences.getInstance().preferences.getString("TITLES",
                new Gson().toJson(new String[]{"ALBUM", "PLAYLIST", "SONG", "DIRECTORY"}));
        // The order of the names is the order of the tabs; with the four defaults, a limit of 3
        // reaches from any tab to the farthest one.
        pages = new TabPagerAdapter(getSupportFragmentManager(), new Gson().fromJson(titles, String[].class));
        ViewPager pager = findViewById(R.id.view_pager);
        // Every tab stays loaded, so a change made on one tab can refresh another
        pager.setOffscreenPageLimit(3);
        pager.setAdapter(pages);
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);

        RecyclerView drawer = findViewById(R.id.drawer_list);
        drawer.setLayoutManager(new LinearLayoutManager(this));
        drawer.setAdapter(new DrawerMenuAdapter(this));

        // After re-creation the fragment manager restores the mini-player, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.bottom_bar, new NowPlayingBottomBarFragment()).commit();
        }
        // A fresh install, or a rescan from the settings, loads the library
        AppPreferences preferences = AppPreferences.getInstance();
        // A missing key counts as true; the flag is cleared right after the load is started, so
        // later starts skip it.
        if (preferences.preferences.getBoolean("FIRST_LAUNCH", true)) {
            ((ApplicationClass) getApplicationContext()).getHelper().loadLibrary();
            // The editor is only usable between beginEdit and commit.
            preferences.beginEdit();
            preferences.editor.putBoolean("FIRST_LAUNCH", false);
            preferences.commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        service = ((ApplicationClass) getApplicationContext()).musicService;
    }

    /**
     * Shows an album, artist, genre or playlist page over the tabs.
     */
    public void addFragment(androidx.fragment.app.Fragment fragment) {
        getFragmentManager().beginTransaction().add(R.id.main_parent, fragment).commit();
    }

    /**
     * Back slides the page on top away; with none open it leaves the screen.
     */
    @Override
    public void onBackPressed() {
        // The page in main_parent decides: a track list or host page closes itself, and with
        // neither present the activity's default Back runs.
        Fragment top = getFragmentManager().findFragmentById(R.id.main_parent);
        if (top instanceof TrackListFragment) {
            ((TrackListFragment) top).close();
        } else if (top instanceof HostFragment) {
            ((HostFragment) top).close();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The drawer's rows: 0 settings, 1 equalizer, 2 share, 3 rate.
     */
    public static class DrawerMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final MainSongActivity owner;
        public final String[] items;

        public DrawerMenuAdapter(MainSongActivity owner) {
            this.owner = owner;
            // The row count is the length of this array; the position numbers in the class comment
            // are indices into it.
            this.items = owner.getResources().getStringArray(R.array.music_drawer_items);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The anonymous subclass exists because RecyclerView.ViewHolder is abstract; the row
            // itself is the TextView the layout inflates.
            return new RecyclerView.ViewHolder(StringHelper.inflate(parent, R.layout.drawer_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(items[position]);
            // The listener is set on every bind, so a recycled row acts on its new position and
            // not its old one.
            holder.itemView.setOnClickListener(new MainDrawerItemListener(this, position));
        }

        @Override
        public int getItemCount() {
            return items.length;
        }
    }
}
