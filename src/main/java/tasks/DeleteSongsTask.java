/*
 * Deletes a list of songs from storage and from the app's database helper on a background thread,
 * behind a progress dialog. The constructor takes the activity that owns the dialog and the
 * toasts, and onPreExecute shows the dialog. doInBackground publishes one message per file.
 * onPostExecute dismisses the dialog, reports the result and calls the optional refresh callback.
 * The list is passed as the first execute argument.
 */
package tasks;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import app.ui.swipe.Refreshable;
import app.media.model.Song;
import app.media.util.MediaUtils;
import app.common.DialogUtils;

import com.solvera.video.vidplayerhd.R;
import com.solvera.video.vidplayerhd.Utils.ApplicationClass;

import java.io.File;
import java.util.ArrayList;

public class DeleteSongsTask extends AsyncTask<ArrayList<Song>,String,Boolean> {
    public ArrayList<Song> songs;
    public Activity activity;
    public ProgressDialog progressDialog;
    public Refreshable callback;
    public ApplicationClass app;

    public DeleteSongsTask(Activity activity){
        super();
        this.activity=activity;
        this.app=(ApplicationClass) activity.getApplicationContext();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog=new ProgressDialog(activity);
        // Back press cannot close the dialog; only onPostExecute dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    protected Boolean doInBackground(ArrayList<Song>[] params) {
        songs=params[0];
        // Any exception stops the loop at the current song, leaving the earlier ones already
        // deleted, and yields false.
        try{
                for (int i = 0; i < songs.size(); i++) {
                    final File file = new File(songs.get(i).path);
                    publishProgress(ApplicationClass.getInstance().getString(R.string.deleting)+" "+file.getName());
                    // Each song is removed from the helper both by its id and by a URI string
                    // built from that same id.
                    final String uriString=DialogUtils.toUriString(String.valueOf(songs.get(i).id));
                    final long songId=songs.get(i).id;
                    DialogUtils.deleteFile(file);
                    this.app.getHelper().removeSongById(songId);
                    this.app.getHelper().removeSongByUri(uriString);
                }
            return true;
        }catch(Exception e){
            Log.d("BOOOOOOOOOM:-",String.valueOf(e.getMessage()));
            return false;
        }
    }

    @Override
    protected void onProgressUpdate(String[] values) {
        super.onProgressUpdate(values);
        // Runs on the main thread and shows each message published in the loop above.
        progressDialog.setMessage(values[0]);
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        progressDialog.dismiss();
        if(aBoolean){
            Toast toast;
            try{
                String info;
                // More than one song gets a plural count message; a single song gets its file
                // name, e.g. "song.mp3" followed by the deleted text.
                if(songs.size()>1){
                    info=MediaUtils.getQuantityString(activity,R.plurals.Nsongs,songs.size())+" "+activity.getString(R.string.deleted);
                }
                else{
                    File file = new File(songs.get(0).path);
                    info=file.getName()+" "+activity.getString(R.string.deleted);
                }
                toast=Toast.makeText(activity,info,Toast.LENGTH_SHORT);
                toast.show();
                // The callback is optional and is refreshed only after a successful delete.
                if(callback!=null){
                    callback.refresh();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        else{
            Toast.makeText(activity,R.string.song_failed_to_delete,Toast.LENGTH_SHORT).show();
        }
    }
}
