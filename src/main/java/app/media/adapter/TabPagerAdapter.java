/*
 * Supplies four fragment pages for a tabbed pager, built once in the constructor from the tab
 * titles. It also records the tag of each fragment the pager instantiates, so the fragment at a
 * position can be looked up again through the FragmentManager.
 */
package app.media.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.album.ui.AlbumFragment;
import app.album.ui.BrowserFragment;
import app.album.ui.PlaylistFragment;
import app.album.ui.SongListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TabPagerAdapter extends FragmentStatePagerAdapter {
    public String[] tabTitles;

    public ArrayList<Fragment> fragments;

    public FragmentManager fragmentManager;
    public Map<Integer, String> fragmentTags;

    public TabPagerAdapter(FragmentManager fm, String[] tabTitles) {
        super(fm);

        this.tabTitles = tabTitles;
        fragments = new ArrayList<>();
        fragmentManager = fm;
        fragmentTags = new HashMap<>();

        // Titles are matched without regard to case, and a title that matches none of the four
        // names adds no fragment. Fragment order therefore follows title order only while every
        // title matches.
        for (String tabTitle : this.tabTitles) {
            if (tabTitle.equalsIgnoreCase("ALBUM")) {
                fragments.add(new AlbumFragment());
            } else if (tabTitle.equalsIgnoreCase("PLAYLIST")) {
                fragments.add(new PlaylistFragment());
            } else if (tabTitle.equalsIgnoreCase("SONG")) {
                fragments.add(new SongListFragment());
            } else if (tabTitle.equalsIgnoreCase("DIRECTORY")) {
                fragments.add(new BrowserFragment());
            }
        }
    }

    @Override
    public int getCount() {
        // The count is fixed at 4, so tabTitles and fragments both need at least four entries, or
        // getPageTitle and getItem throw for the missing positions.
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int pos) {
        return tabTitles[pos];
    }

    /**
     * Called by the base adapter only when it has no saved fragment for the position, so the
     * instance returned here may not be the one shown after a restore.
     */
    @Override
    public Fragment getItem(int pos) { return fragments.get(pos); }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object obj = super.instantiateItem(container, position);
        // Records the tag of the fragment actually returned, whether it was new or restored, keyed
        // by its position.
        fragmentTags.put(position, (((Fragment)obj).getTag()));
        return obj;
    }

    /**
     * Returns null when no tag has been recorded for the position, or when the FragmentManager no
     * longer holds a fragment with that tag.
     */
    public Fragment getExistingFragment(int position) {
        String tag = fragmentTags.get(position);
        if (tag == null) return null;
        return fragmentManager.findFragmentByTag(tag);
    }
}
