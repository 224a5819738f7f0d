/*
 * Opens a tapped favourites entry according to its mediaType. Type 1 opens the image viewer with
 * the position and a "fav" image type, type 3 plays the item's path in the player, and any other
 * type does nothing. The position indexes the shared PhotoStorage.photoItems list, so that list
 * must match the grid's order.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solvera.video.vidplayerhd.Activity.ActivityPlayer;
import com.solvera.video.vidplayerhd.Activity.FavouriteActivity;
import com.solvera.video.vidplayerhd.Activity.ShowImageActivity;

import app.media.util.GalleryStore;
import app.media.util.PhotoStorage;

public class FavouriteItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    public final FavouriteActivity.LoadFavouritesTask handler;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        int formatId = PhotoStorage.photoItems.get(position).mediaType;
        if (formatId == 1) {
            intent = new Intent(handler.owner, ShowImageActivity.class);
            // The image branch passes only the position, while the video branch below passes the
            // item's path.
            intent.putExtra(GalleryStore.positionKey, position);
            intent.putExtra("image_type", "fav");
            handler.owner.startActivity(intent);
            return;
        }
        if (formatId == 3) {
            intent = new Intent(handler.owner, ActivityPlayer.class);
            intent.putExtra("video_path", PhotoStorage.photoItems.get(position).mediaPath);
            intent.putExtra("FROM", "SINGAL");
            handler.owner.startActivity(intent);
        }
    }

    public FavouriteItemClickListener(FavouriteActivity.LoadFavouritesTask favouriteListHandler) {
        handler = favouriteListHandler;
    }
}
