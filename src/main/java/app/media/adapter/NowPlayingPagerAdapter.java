/*
 * Supplies the now-playing pager with one cover page per queued song, showing the album cover for
 * that song's albumId. Once the application reports ready, it reads the queue from the music
 * service; before that, it reads the activity's own song list. getCount and getItem choose the
 * list by the same flag, so the page count and the page contents come from one list.
 */
package app.media.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.album.ui.CoverFragment;

import com.solvera.video.vidplayerhd.Activity.NowPlayingActivity;
import com.solvera.video.vidplayerhd.Utils.ApplicationClass;

public class NowPlayingPagerAdapter extends FragmentStatePagerAdapter {


    public NowPlayingActivity activity;

    public ApplicationClass app;

    public NowPlayingPagerAdapter(NowPlayingActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);

        this.activity = activity;
        app = ApplicationClass.getInstance();

    }

    /**
     * The page of a queue position shows that song's cover.
     */
    @Override
    public Fragment getItem(int position) {
        // The position indexes the same list that getCount measured, so it stays in range while
        // that list is unchanged.
        return CoverFragment.newInstance((app.ready ? app.musicService.songs : activity.songs).get(position).albumId);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }



    @Override
    public int getCount() {
        try {
            if (app.ready)
                return app.musicService.songs.size();
            else return activity.songs.size();
        } catch (NullPointerException e) {

            // A null song list, or a null service while ready, yields zero pages instead of an
            // exception.
            return 0;
        }
    }


}
