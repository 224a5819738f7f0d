/*
 * Opens the private image viewer for a tapped grid item, passing the item's media id and its
 * position as extras. When ads are enabled and one is ready, the launch waits until the ad
 * completes and the ad timer is restarted. In every other case the viewer opens at once.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.video.player.core.ads.AdManager;
import app.video.player.core.ads.AdSettings;
import app.media.util.GalleryStore;
import com.solvera.video.vidplayerhd.Activity.PrivateActivity;
import com.solvera.video.vidplayerhd.Activity.superShowPrivateImageActivity;

public class PrivateItemClickListener implements AdapterView.OnItemClickListener {
    public final PrivateActivity.LoadTask outer;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // With ads disabled, control goes straight to the direct launch at the end. With ads
        // enabled but none ready, the direct launch inside this block is used.
        if (AdSettings.adsEnabled) {
            if (AdManager.getInstance().isAdReady(this.outer.activity)) {
                AdManager.getInstance().showAd(new AdManager.ShowCallback() {
                    @Override
                    public void onComplete() {
                        // The timer restarts only on this path, after an ad has actually been
                        // shown.
                        AdSettings.timer.start();
                        Intent intent = new Intent(PrivateItemClickListener.this.outer.activity, superShowPrivateImageActivity.class);
                        // The media id is looked up when the ad finishes, not at the moment the
                        // item was tapped.
                        intent.putExtra(GalleryStore.mediaIdKey, PrivateItemClickListener.this.outer.activity.mediaList.get(position).mediaId);
                        intent.putExtra("pos", position);
                        PrivateItemClickListener.this.outer.activity.startActivity(intent);
                    }
                });
                return;
            }
            Intent imageIntent = new Intent(this.outer.activity, superShowPrivateImageActivity.class);
            imageIntent.putExtra(GalleryStore.mediaIdKey, this.outer.activity.mediaList.get(position).mediaId);
            imageIntent.putExtra("pos", position);
            this.outer.activity.startActivity(imageIntent);
            return;
        }
        Intent imgIntent = new Intent(this.outer.activity, superShowPrivateImageActivity.class);
        imgIntent.putExtra(GalleryStore.mediaIdKey, this.outer.activity.mediaList.get(position).mediaId);
        imgIntent.putExtra("pos", position);
        this.outer.activity.startActivity(imgIntent);
    }

    public PrivateItemClickListener(PrivateActivity.LoadTask outer) {
        this.outer = outer;
    }
}
