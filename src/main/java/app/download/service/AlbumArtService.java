package app.download.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import app.media.model.Song;
import app.media.util.MediaUtils;
import app.net.LastFmService;
import app.net.NetworkClient;
import app.common.DialogUtils;

import com.solvera.video.vidplayerhd.R;
import com.solvera.video.vidplayerhd.Utils.ApplicationClass;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.datatype.Artwork;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Service that fetches album art and attaches it to the audio files.
 *
 */
public class AlbumArtService extends Service {
    public CompositeDisposable disposables;

    public LastFmService musicApi;
    public int notificationId = 158;
    public Notification.Builder notificationBuilder;
    public NotificationManager notificationManager;
    public ArrayList<Song> songs;
    /**
     * Delivered on the main thread through observeOn in onCreate. onNext fires once with the
     * task's result, then the service stops itself; an error in the task stops it too.
     */
    public DisposableObserver<Boolean> observer = new DisposableObserver<Boolean>() {
        public void onError(Throwable th) {
            Log.e("BOOOOOOOOOM:-", "" + th.getMessage());
            AlbumArtService.this.stopSelf();
            AlbumArtService.this.stopForeground(false);
        }

        public void onNext(Boolean bool) {
            notificationBuilder.setContentText(getString(R.string.download_complete)).setProgress(0, 0, false);
            notificationManager.notify(notificationId, notificationBuilder.build());
            Toast.makeText(AlbumArtService.this.getApplicationContext(), R.string.album_art_downloaded, Toast.LENGTH_SHORT).show();
            AlbumArtService.this.stopSelf();
            // Passing false keeps the final notification visible after the service leaves the
            // foreground.
            AlbumArtService.this.stopForeground(false);
        }

        public void onComplete() {
        }
    };

    /**
     * START_NOT_STICKY: the system does not recreate the service after the process is
     * killed. The work starts in onCreate, so repeated start commands change nothing.
     */
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    /**
     * The service is started, never bound.
     */
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onCreate() {
        super.onCreate();
        disposables = new CompositeDisposable();
        musicApi = NetworkClient.getClient().create(LastFmService.class);
        ApplicationClass app = (ApplicationClass) getApplicationContext();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationBuilder = new Notification.Builder(this);
        notificationBuilder.setContentTitle(getResources().getString(R.string.downloading_album_arts))
                .setContentText(getResources().getString(R.string.downloading_art_for))
                .setSmallIcon(R.drawable.ic_music_file);
        // The service enters the foreground before the task is queued, so the long download runs
        // with a visible notification.
        startForeground(notificationId, notificationBuilder.build());
        // The task runs on the io scheduler and reports on the main thread. The disposable is kept
        // so that onDestroy can cancel it.
        disposables.add((DisposableObserver) Observable.fromCallable(new AlbumArtTask(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(observer));
    }

    /**
     * Scales the bitmap to 500x500 without keeping the aspect ratio and writes it as the artwork
     * field into the file's tag. It then evicts the cached album art for song.albumId. Any failure
     * is rethrown unchecked.
     */
    public void saveArtwork(File file, Bitmap bitmap, Song song) {
        try {
            Artwork fieldVar;
            Bitmap resize = Bitmap.createScaledBitmap(bitmap, 500, 500, false);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            resize.compress(Bitmap.CompressFormat.PNG, 100, bos);
            byte[] imageInByte = bos.toByteArray();
            // Temp file at a fixed path on external storage. It is deleted again at the end of a
            // save that completes.
            File f = new File(Environment.getExternalStorageDirectory() + "/artwork.jpg");
            if (!f.exists()) {
                f.createNewFile();
            }
            FileOutputStream fo = new FileOutputStream(f);

            fo.write(imageInByte);
            fo.close();
            fieldVar = Artwork.createArtworkFromFile(f);
            // The artwork's type is read from the temp file, which holds the same PNG bytes.
            fieldVar.setBinaryData(imageInByte);
            AudioFile audioFile = AudioFileIO.read(file);
            Tag tag = audioFile.getTagOrCreateAndSetDefault();
            // Existing artwork is removed first, so the tag ends up with a single artwork field.
            if (tag.getFirstArtwork() != null) {
                tag.deleteArtworkField();
                tag.setField(fieldVar);
            } else {
                tag.addField(fieldVar);
            }
            audioFile.commit();
            Uri artworkUri = MediaUtils.getAlbumArtUri(song.albumId);
            String artworkUriPath = artworkUri.toString();
            // Clears the old album art from the image loader's disk cache and deletes the file
            // behind the album art URI.
            DialogUtils.removeFromDiskCache(artworkUriPath, ImageLoader.getInstance().getDiskCache());
            String selectedPath = DialogUtils.getRealPath(artworkUri);
            File fdelete = new File(selectedPath);
            fdelete.delete();
            f.delete();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Disposing cancels the task if it is still running. The notification is then marked complete
     * and stays visible.
     */
    public void onDestroy() {
        super.onDestroy();
        stopSelf();
        disposables.dispose();
        disposables.clear();
        notificationBuilder.setContentText(getString(R.string.download_complete)).setProgress(0, 0, false);
        notificationManager.notify(notificationId, notificationBuilder.build());
        stopForeground(false);
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged.
        // The return type only lets callers write throw.
        throw (T) thrown;
    }
}
