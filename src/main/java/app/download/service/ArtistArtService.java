/*
 * Foreground service that downloads a picture for every artist. At the end of onCreate it starts
 * ArtistArtTask on an io thread, and the task calls saveArtistThumbnail once per artist.
 * saveArtistThumbnail keeps one PNG per artist id under the cache dir and records its file address
 * in the app's database. The task and the observer share the notification builder, manager,
 * musicApi and app fields, and onCreate sets all of these before subscribing. The task's result
 * arrives on the main thread, where the observer marks the notification complete and stops the
 * service.
 */
package app.download.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import app.theme.data.MusicDatabase;
import app.media.model.ArtistItem;
import app.net.LastFmService;
import app.net.NetworkClient;
import app.store.model.ArtistArtResult;

import com.solvera.video.vidplayerhd.R;
import com.solvera.video.vidplayerhd.Utils.ApplicationClass;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Service that downloads artist art and stores it for each artist.
 *
 */
public class ArtistArtService extends Service {
    /**
     * Used for startForeground, for every progress update and as the pending intent's request code
     * in ArtistArtTask.
     */
    public int notificationId = 58;
    public Notification.Builder notificationBuilder;
    public NotificationManager notificationManager;
    public LastFmService musicApi;
    /**
     * Set in onCreate; saveArtistThumbnail and ArtistArtTask reach the database helper through it.
     */
    public ApplicationClass app;
    /**
     * Filled by ArtistArtTask from the database helper at the start of its run.
     */
    public ArrayList<ArtistItem> artists;
    /**
     * Holds the task's subscription so onDestroy can dispose it.
     */
    public CompositeDisposable disposables;

    /**
     * Delivered on the main thread. On success it marks the notification complete, shows a toast
     * and stops the service. An error in the task stops it as well.
     */
    public DisposableObserver<Boolean> observer = new DisposableObserver<Boolean>() {
        public void onError(Throwable th) {
            Log.e("BOOOOOOOOOM:-", "" + th.getMessage());
            stopSelf();
            stopForeground(false);
        }

        public void onNext(Boolean bool) {
            notificationBuilder.setContentText(getString(R.string.download_complete)).setProgress(0, 0, false);
            notificationManager.notify(notificationId, notificationBuilder.build());
            Toast.makeText(getApplicationContext(), R.string.artist_art_downloaded, Toast.LENGTH_SHORT).show();
            stopSelf();
            // Passing false leaves the "complete" notification posted after the service leaves the
            // foreground.
            stopForeground(false);
        }

        public void onComplete() {
        }
    };

    public final String saveArtistThumbnail(long artistId, String artistName) {
        String artUrl = null;
        File directory = new File(ApplicationClass.getInstance().getCacheDir(),  "artistThumbnails");
        if (!directory.exists()) {
            directory.mkdirs();
        }

        // The file name is the bare artist id, with no extension.
        File file = new File(directory, "" + artistId);
        try {
            if (file.exists()) {
                artUrl = "file://" + file.getPath();
            } else {
                // The file is written only once the picture has loaded, so a failed download
                // leaves none behind.
                Response<ArtistArtResult> response = musicApi.getArtistInfo(artistName).execute();
                if (response.isSuccessful()) {
                    Bitmap art = ImageLoader.getInstance().loadImageSync(response.body().imageUrl());
                    FileOutputStream out = new FileOutputStream(file);
                    art.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                    artUrl = "file://" + file.getPath();
                } else {
                    file.delete();
                }
            }
        } catch (Exception e) {
            // A picture that did not load (null) or failed half written leaves no file either
            file.delete();
            // Logs only the exception's cause, which may be null.
            Log.d("BOOOOOOOOOM:-", "" + e.getCause());
        }
        if (!(artUrl == null || artUrl.equals("") || artUrl.length() <= 1)) {
            MusicDatabase db = app.getHelper();
            db.insertArtistArt(artistId, artUrl);

        }
        return artUrl;
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY: the system does not recreate the service after the process is
        // killed. The work starts in onCreate.
        return START_NOT_STICKY;
    }

    /**
     * Returns no binder, so the service can be started but not bound.
     */
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        disposables = new CompositeDisposable();
        musicApi = NetworkClient.getClient().create(LastFmService.class);
        app = (ApplicationClass) getApplicationContext();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationBuilder = new Notification.Builder(this);
        notificationBuilder.setContentTitle(getResources().getString(R.string.downloading_artist_arts))
                .setContentText(getResources().getString(R.string.downloading_art_for))
                .setSmallIcon(R.drawable.ic_music_file);
        // Goes foreground before the work is subscribed, so the notification is up while the task
        // runs.
        startForeground(notificationId, notificationBuilder.build());
        // subscribeOn io keeps the network and file writes off the main thread. observeOn main
        // lets the observer show its toast and notification.
        disposables.add((DisposableObserver) Observable.fromCallable(new ArtistArtTask(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(observer));
    }

    public void onDestroy() {
        super.onDestroy();
        // After dispose the observer receives nothing more from the task.
        disposables.dispose();
        disposables.clear();
        // Posts "complete" on every destroy, including one that ends the work early.
        notificationBuilder.setContentText(getString(R.string.download_complete)).setProgress(0, 0, false);
        notificationManager.notify(notificationId, notificationBuilder.build());
        stopForeground(false);
    }
}
