package app.album.ui;

import android.content.Intent;
import android.view.View;

import app.media.util.GalleryStore;

import com.solvera.video.vidplayerhd.Activity.ShowImageActivity;

import java.util.Objects;

/**
 * Toggles selection while selection mode is active. Otherwise it opens the image at this position.
 */
public class MomentClickListener implements View.OnClickListener {

    public final VideoFragment.VideoAdapter holder;
    public final int position;

    public MomentClickListener(VideoFragment.VideoAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ClickableHolder listener = holder.listener;
        int position = this.position;
        VideoFragment fragment = (VideoFragment) listener;
        // The holder's listener must be a VideoFragment. A null listener fails here, and any
        // other type fails at the cast.
        Objects.requireNonNull(fragment);
        // Any exception is swallowed, so a failed click does nothing.
        try {
            // while selecting, a click toggles the item; otherwise the image is opened
            if (VideoFragment.actionMode != null) {
                fragment.setItemSelected(position, !fragment.adapter.selectedItems.get(position));
            } else {
                Intent intent = new Intent(fragment.getContext(), ShowImageActivity.class);
                intent.putExtra(GalleryStore.positionKey, position);
                // The position and "moment" type tell ShowImageActivity which image list to use.
                intent.putExtra("image_type", "moment");
                fragment.startActivity(intent);
            }
        } catch (Exception e) {
        }
    }
}
