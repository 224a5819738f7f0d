/*
 * Supplies swipe pages for a media list to a ViewPager, one inflated page per CustomMedia, with
 * the picture loaded by Glide into a zoomable PhotoView. Pages are added in instantiateItem and
 * removed in destroyItem, and the page view itself serves as the key object. The one click
 * listener passed in is shared by the picture and the video badge of every page.
 */
package app.media.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.solvera.video.vidplayerhd.R;

import java.util.ArrayList;

import app.media.model.CustomMedia;

public class SlidePagerAdapter extends PagerAdapter {

    public Context context;
    public ArrayList<CustomMedia> mediaList;
    public View.OnClickListener listener;
    public LayoutInflater inflater;

    public SlidePagerAdapter(Context context, ArrayList<CustomMedia> imagePaths, View.OnClickListener sListener) {
        this.context = context;
        this.mediaList = imagePaths;
        this.listener = sListener;
        this.inflater = LayoutInflater.from(this.context);
    }

    public int getCount() {
        return this.mediaList.size();
    }

    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view as its key, so an equality check matches them.
        return view.equals(object);
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * POSITION_NONE, so notifyDataSetChanged rebuilds every page instead of keeping pages
     * for items that changed.
     */
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        View viewLayout = this.inflater.inflate(R.layout.item_slide_pager, container, false);
        PhotoView imgDisplay = viewLayout.findViewById(R.id.image);
        ImageView videoIcon = viewLayout.findViewById(R.id.ivVideo);
        imgDisplay.setOnClickListener(this.listener);
        // mediaType 3 shows the video badge over the picture; any other type hides it.
        if (this.mediaList.get(position).mediaType == 3) {
            videoIcon.setVisibility(View.VISIBLE);
        } else {
            videoIcon.setVisibility(View.GONE);
        }
        Glide.with(this.context).load(this.mediaList.get(position).mediaPath).into(imgDisplay);
        videoIcon.setOnClickListener(this.listener);
        container.addView(viewLayout, 0);
        // Each page is tagged with its position, so code that receives the view can read which
        // item it shows.
        viewLayout.setTag(Integer.valueOf(position));
        return viewLayout;
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * No pager state is kept, and restoring does nothing.
     */
    public Parcelable saveState() {
        return null;
    }
}
