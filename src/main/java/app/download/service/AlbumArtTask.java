/*
 * Runs on an io thread for AlbumArtService and tags audio files that have no embedded cover. It
 * loads the song list from DialogUtils.getSongs. For each song whose tag has no artwork, it looks
 * the album up by album and artist name, loads the cover, and passes it to the service's
 * saveArtwork to write into the file. It then asks the media scanner to rescan the file. Per-song
 * progress goes through the service's notification builder and manager, and the returned true
 * reaches the service's observer.
 */
package app.download.service;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import app.media.util.GalleryStore;
import app.media.util.MediaUtils;
import app.store.model.AlbumArtResult;
import app.common.DialogUtils;

import com.solvera.video.vidplayerhd.Activity.SettingMusicActivity;
import com.solvera.video.vidplayerhd.R;
import com.solvera.video.vidplayerhd.Utils.ApplicationClass;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.datatype.Artwork;

import retrofit2.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Task that fetches album art for each song and writes it into the song's tag.
 *
 */

public final class AlbumArtTask implements Callable {
    public final AlbumArtService albumArtService;

    public AlbumArtTask(AlbumArtService albumArtService) {
       this.albumArtService = albumArtService;
    }


    public final Object call() {
        AlbumArtService service = albumArtService;
        // Stored in the service's songs field; the loop below reads it from there on every pass.
        service.songs = (ArrayList) DialogUtils.getSongs("SONGS", "");

        for (int i = 0; i < service.songs.size(); i++) {
            Bitmap art =  null;

            service.notificationBuilder.setContentTitle(service.getResources().getString(R.string.downloading_album_arts))
                    .setContentText(service.getResources().getString(R.string.downloading_art_for) + " '" + service.songs.get(i).title + "'")
                    .setSmallIcon(R.drawable.ic_music_file);


            Intent notificationIntent = new Intent(service.getApplicationContext(), SettingMusicActivity.class);

            notificationIntent.putExtra("LAUNCHED_FROM_ALBUMS_NOTIFICATION", true);
            notificationIntent.putExtra("LAUNCHED_FROM_NOTIFICATION", false);
            // The notification id doubles as the request code, and FLAG_UPDATE_CURRENT makes each
            // pass replace the extras of that one pending intent.
            PendingIntent pendingIntent = PendingIntent.getActivity(service.getApplicationContext(), service.notificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            service.notificationBuilder.setContentIntent(pendingIntent);
            // Shows how many songs came before this one. With 4 songs the bar reads 0/4 on the
            // first and 3/4 on the last, and the observer clears it when the task returns.
            service.notificationBuilder.setProgress(service.songs.size(), i, false);
            service.notificationManager.notify(service.notificationId, service.notificationBuilder.build());

            try {

                // This tag is only read to check for artwork; saveArtwork reads the file again
                // before writing.
                Tag tag = AudioFileIO.read(new File(service.songs.get(i).path)).getTagOrCreateDefault();
                Artwork existingArtwork = tag.getFirstArtwork();
                // A song that already carries artwork gets no lookup, no write and no rescan.
                if (existingArtwork == null) {
                    Response<AlbumArtResult> response = service.musicApi.getAlbumInfo(service.songs.get(i).album, service.songs.get(i).artist).execute();

                    // A successful response gives the largest cover it names. Any exception here
                    // falls back to the cover loaded from GalleryStore.coverImageUrl.
                    try {
                        if (response.isSuccessful()) {
                            // When the response is not successful, art stays null and is still
                            // passed on to saveArtwork.
                            art = ImageLoader.getInstance().loadImageSync(response.body().imageUrl());
                        }
                    } catch (Exception e) {
                        art =  ImageLoader.getInstance().loadImageSync(GalleryStore.coverImageUrl);
                    }

                    File mFile = new File(service.songs.get(i).path);
                    // Tag a copy in the cache dir and copy it back over the original
                    if (MediaUtils.needsCopy(service.songs.get(i).path)) {
                        // The copy keeps the original's file name, so songs that share a name use
                        // the same cache path one after another.
                        File tempFile = new File(ApplicationClass.getInstance().getExternalCacheDir().getPath(), mFile.getName());
                        DialogUtils.copyFile(mFile, tempFile);
                        service.saveArtwork(tempFile, art, service.songs.get(i));
                        DialogUtils.moveFile(tempFile, mFile);
                    } else {
                        service.saveArtwork(new File(service.songs.get(i).path), art, service.songs.get(i));
                    }

                    // Make sure media scanner updates the artwork
                    MediaScannerConnection.scanFile(ApplicationClass.getInstance(), new String[]{
                                    mFile.getAbsolutePath()}, null,
                            new ArtScanListener(service));


                }
            } catch (Exception e) {

            }
        }
        // Reached after every song, because exceptions raised for a single song are caught inside
        // the loop.
        return true;
    }
}
