/*
 * Opens a tapped favourite. Items whose mediaType is 1 open in ShowImageActivity with their
 * position and an image_type of "fav". Items whose mediaType is 3 open in ActivityPlayer with
 * their path and FROM set to "SINGAL"; any other type does nothing. When ads are enabled and
 * AdManager reports an ad ready, the activity starts only from the ad's onComplete callback, which
 * also restarts AdSettings.timer; otherwise it starts at once. The host task's outer fragment
 * supplies the context and starts the activity.
 */
package app.album.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.video.player.core.ads.AdManager;
import app.video.player.core.ads.AdSettings;
import app.media.util.GalleryStore;
import app.media.util.PhotoStorage;

public class ListItemClickListener implements AdapterView.OnItemClickListener
{
    public final FavouriteFragment.FavouriteLoadTask host;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l)
    {
        Intent intent;
        AdManager adManager;
        AdManager.ShowCallback showCallback1;
        // position indexes the shared PhotoStorage.photoItems list, so that list must match what
        // the grid shows. This braceless if covers the whole if/else below, and both of its
        // branches return.
        if(PhotoStorage.photoItems.get(position).mediaType == 1)
            if(AdSettings.adsEnabled)
            {
                adManager = AdManager.getInstance();
                // Readiness is checked against the fragment's context; if no ad is ready, the
                // image opens right away without an ad.
                if(adManager.isAdReady(host.outer.getContext()))
                {
                    adManager = AdManager.getInstance();
                    host.outer.getContext();
                    // The callback reads host and position only when the ad completes, so the
                    // fragment must still be attached then for getContext and startActivity to
                    // work.
                    showCallback1 = new AdManager.ShowCallback()
                    {
                        @Override
                        public void onComplete()
                        {
                            // The timer restarts only on this after-ad path, never on the direct
                            // paths.
                            AdSettings.timer.start();
                            Intent intent = new Intent(host.outer.getContext(), com.solvera.video.vidplayerhd.Activity.ShowImageActivity.class);
                            intent.putExtra(GalleryStore.positionKey, position);
                            intent.putExtra("image_type", "fav");
                            host.outer.startActivity(intent);
                        }
                    };
                    adManager.showAd(showCallback1);
                    return;
                }
                // Ads are on but none is ready: open the image directly and leave the timer alone.
                intent = new Intent(host.outer.getContext(), com.solvera.video.vidplayerhd.Activity.ShowImageActivity.class);
                intent.putExtra(GalleryStore.positionKey, position);
                intent.putExtra("image_type", "fav");
                host.outer.startActivity(intent);
                return;
            } else
            {
                // Ads are disabled: build the same intent as the other image paths.
                intent = new Intent(host.outer.getContext(), com.solvera.video.vidplayerhd.Activity.ShowImageActivity.class);
                intent.putExtra(GalleryStore.positionKey, position);
                intent.putExtra("image_type", "fav");
                host.outer.startActivity(intent);
                return;
            }
        // Reached only when the type is not 1; a type matching neither check falls through and
        // nothing happens.
        if(PhotoStorage.photoItems.get(position).mediaType == 3)
        {
            if(AdSettings.adsEnabled)
            {
                adManager = AdManager.getInstance();
                if(adManager.isAdReady(host.outer.getContext()))
                {
                    adManager = AdManager.getInstance();
                    host.outer.getContext();
                    showCallback1 = new AdManager.ShowCallback()
                    {

                        @Override
                        public void onComplete()
                        {
                            AdSettings.timer.start();
                            Intent intent = new Intent(host.outer.getContext(), com.solvera.video.vidplayerhd.Activity.ActivityPlayer.class);
                            // The path is read from photoItems when the ad completes, so if the
                            // list changes meanwhile, a different video may play.
                            intent.putExtra("video_path", PhotoStorage.photoItems.get(position).mediaPath);
                            intent.putExtra("FROM", "SINGAL");
                            host.outer.startActivity(intent);
                        }
                    };
                    adManager.showAd(showCallback1);
                    return;
                }
                // No ad is ready: start the player directly with the item's path.
                intent = new Intent(host.outer.getContext(), com.solvera.video.vidplayerhd.Activity.ActivityPlayer.class);
                intent.putExtra("video_path", PhotoStorage.photoItems.get(position).mediaPath);
                intent.putExtra("FROM", "SINGAL");
                host.outer.startActivity(intent);
                return;
            } else
            {
                // Ads are disabled: build the same player intent without an ad.
                intent = new Intent(host.outer.getContext(), com.solvera.video.vidplayerhd.Activity.ActivityPlayer.class);
                intent.putExtra("video_path", PhotoStorage.photoItems.get(position).mediaPath);
                intent.putExtra("FROM", "SINGAL");
                host.outer.startActivity(intent);
                return;
            }
        }
    }

    public ListItemClickListener(FavouriteFragment.FavouriteLoadTask host)
    {
        this.host = host;
    }
}
