/*
 * Runs on an io thread for ArtistArtService. It reads the artists from the app's database helper,
 * updates the shared notification with each artist's name and progress, and calls
 * saveArtistThumbnail. An exception for one artist is caught, and the loop moves to the next. It
 * returns true once the loop ends.
 */
package app.download.service;

import android.app.PendingIntent;
import android.content.Intent;
import android.util.Log;

import app.media.model.ArtistItem;

import com.solvera.video.vidplayerhd.Activity.SettingMusicActivity;
import com.solvera.video.vidplayerhd.R;

import java.util.concurrent.Callable;

public final class ArtistArtTask implements Callable {
    public final ArtistArtService artistArtService;

    public ArtistArtTask(ArtistArtService artistArtService) {
        this.artistArtService = artistArtService;
    }

    public final Object call() {
        ArtistArtService service = artistArtService;
        service.artists = service.app.getHelper().getArtists();
        int i = 0;
        for (ArtistItem artist : service.artists) {
            // Counted before the update, so with 5 artists the bar reads 1/5 on the first artist
            // and 5/5 on the last.
            i++;
            service.notificationBuilder.setContentTitle(service.getResources().getString(R.string.downloading_artist_arts))
                    .setContentText(service.getResources().getString(R.string.downloading_art_for) + " '" + artist.name + "'")
                    .setSmallIcon(R.drawable.ic_music_file);
            Intent notificationIntent = new Intent(service.getApplicationContext(), SettingMusicActivity.class);
            // These extras are the reverse of AlbumArtTask's.
            notificationIntent.putExtra("LAUNCHED_FROM_NOTIFICATION", true);
            notificationIntent.putExtra("LAUNCHED_FROM_ALBUMS_NOTIFICATION", false);
            PendingIntent pendingIntent = PendingIntent.getActivity(service.getApplicationContext(), service.notificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            service.notificationBuilder.setContentIntent(pendingIntent);
            service.notificationBuilder.setProgress(service.artists.size(), i, false);
            service.notificationManager.notify(service.notificationId, service.notificationBuilder.build());
            try {
                String path = service.saveArtistThumbnail(artist.id, artist.name);
                // path is null when no picture could be saved for this artist.
                Log.d("BOOOOOOOOOM:-", path);
            } catch (Exception e) {

            }
        }
        return true;
    }
}
