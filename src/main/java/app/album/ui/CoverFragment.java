/*
 * Builds one cover page. newInstance stores the album id in the fragment's arguments, and
 * onCreateView turns that id into an album art URI and hands it to the shared image loader
 * together with the logo fallbacks.
 */
package app.album.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.media.util.MediaUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solvera.video.vidplayerhd.R;

/**
 * One page of the now-playing pager: the cover of the album given as ALBUM_ID, or the app logo
 * when the album has none.
 */
public class CoverFragment extends Fragment {

    public static CoverFragment newInstance(long albumId) {
        CoverFragment fragment = new CoverFragment();
        Bundle args = new Bundle();
        args.putLong("ALBUM_ID", albumId);
        // The id goes in the arguments rather than a field because arguments are restored when the
        // system recreates the fragment.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.now_playing_page, container, false);
        ImageView cover = view.findViewById(R.id.now_playing_cover);
        // Decoded covers are kept in the loader's memory cache, so paging back to an album does
        // not decode its cover again.
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .showImageOnFail(R.drawable.app_logo).showImageForEmptyUri(R.drawable.app_logo).build();
        ImageLoader.getInstance().displayImage(MediaUtils.getAlbumArtUri(getArguments().getLong("ALBUM_ID")).toString(), cover, options);
        return view;
    }
}
