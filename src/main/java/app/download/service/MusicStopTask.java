/*
 * Calls MusicService.stopPlayback on an AsyncTask background thread and returns null, so the stop
 * runs off the thread that executes the task.
 */
package app.download.service;

import android.os.AsyncTask;

import com.solvera.video.vidplayerhd.Service.MusicService;

public class MusicStopTask extends AsyncTask<Void, Void, Void> {


    public final MusicService service;
    public MusicStopTask(MusicService service) {
        this.service = service;
    }

    @Override
    public Void doInBackground(Void[] objects) {
        service.stopPlayback();
        return null;
    }
}
