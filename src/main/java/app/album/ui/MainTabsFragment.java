/*
 * Hosts three tabs (VIDEO, FOLDER and FAVOURITE) in a ViewPager. A TabsPagerAdapter holds new
 * VideoFragment, AlbumFragment2 and FavouriteFragment instances, alongside a title list in the
 * same order. The TabLayout is linked to the pager, and a tab listener moves the pager to the
 * selected tab.
 */
package app.album.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solvera.video.vidplayerhd.R;

import java.util.ArrayList;
import java.util.List;

public class MainTabsFragment extends Fragment {

    public ViewPager viewPager;
    public TabLayout tabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.superfragment_main, container, false);

        viewPager = (ViewPager) rootView.findViewById(R.id.frag_pager);

        TabsPagerAdapter adapter = new TabsPagerAdapter(i());
        VideoFragment fragment = new VideoFragment();
        // fragments and titles are kept as two lists in step: index 0 is VIDEO, 1 is FOLDER and 2
        // is FAVOURITE. getItem and getPageTitle both read them by the same position, so every
        // page needs an entry in both.
        adapter.fragments.add(fragment);
        adapter.titles.add("VIDEO");

        AlbumFragment2 fragment2 = new AlbumFragment2();
        adapter.fragments.add(fragment2);
        adapter.titles.add("FOLDER");

        FavouriteFragment fragment3 = new FavouriteFragment();
        adapter.fragments.add(fragment3);
        adapter.titles.add("FAVOURITE");

        viewPager.setAdapter(adapter);

        tabLayout = (TabLayout) rootView.findViewById(R.id.frag_tabs);
        // setupWithViewPager builds the tabs from the adapter, taking their labels from
        // getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        // Only onTabSelected reacts, moving the pager to the tab's page.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }
        });

        return rootView;
    }

    /**
     * This is a non-static inner class, so each adapter holds a reference to its enclosing
     * MainTabsFragment.
     */
    public class TabsPagerAdapter extends FragmentPagerAdapter {

        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public TabsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Throws IndexOutOfBoundsException if titles has fewer entries than fragments.
            return titles.get(position);
        }

        @Override
        public int getCount() {
            // The page count follows fragments alone; titles is not consulted.
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance added earlier; FragmentPagerAdapter calls getItem only when it
            // holds no fragment for that position yet.
            return fragments.get(position);
        }

    }
}
