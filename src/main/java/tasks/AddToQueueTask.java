/*
 * Inserts one song or a list of songs into the play queue off the main thread, then shows a toast
 * with the outcome. When the application reports its music service ready, the task edits the
 * service's live song list. Otherwise it loads the saved queue, edits it and saves it back. Songs
 * go either at the end or right after the current position so they play next. The saved-queue path
 * returns false, shown as an empty-queue toast, when no saved queue exists.
 */
package tasks;

import android.os.AsyncTask;
import android.widget.Toast;

import app.media.model.Song;
import app.media.util.AppPreferences;

import com.solvera.video.vidplayerhd.R;
import com.solvera.video.vidplayerhd.Utils.ApplicationClass;

import java.util.ArrayList;

public class AddToQueueTask extends AsyncTask<Void, Void, Boolean> {
    public Song song;
    public ArrayList<Song> songs;
    public ApplicationClass app;
    public boolean addToEnd=false;
    public String name;

    public AddToQueueTask(String name,boolean addToEnd,Song song){
        super();
        this.addToEnd=addToEnd;
        this.song=song;
        this.name=name;
    }

    public AddToQueueTask(String name,boolean addToEnd,ArrayList<Song> songs){
        super();
        this.addToEnd=addToEnd;
        this.songs=songs;
        this.name=name;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        app=(ApplicationClass) ApplicationClass.getInstance().getApplicationContext();
        if(app.ready){
            if(addToEnd){
                // The constructor used decides the branch: a non-null single song is added, and
                // otherwise the list field is used.
                if(song!=null){
                    app.musicService.songs.add(song);
                }
                else{
                    app.musicService.songs.addAll(songs);
                }
            }
            else{
                if(song!=null){
                    // Index currentIndex+1 places the song right after the playing one; with
                    // current 2 it lands at index 3 and later songs shift back by one.
                    app.musicService.songs.add(app.musicService.currentIndex+1,song);
                }
                else{
                    app.musicService.songs.addAll(app.musicService.currentIndex+1,songs);
                }
            }
        }
        else{
            // no running service: edit the stored queue instead
            ArrayList<Song> currentQueue=app.getHelper().getPlayingQueue();
            // The saved position, 0 if none was stored, plays the role of the service's current
            // index here.
            int currentIndex=AppPreferences.getInstance().preferences.getInt("CURRENT_SONG_POSITION",0);
            // An empty saved queue is left untouched and reported as false.
            if(currentQueue.size()==0){
                return false;
            }
            if(addToEnd){
                if(song!=null){
                    currentQueue.add(song);
                }else{
                    currentQueue.addAll(songs);
                }
            }
            else{
                if(song!=null){
                    currentQueue.add(currentIndex+1,song);
                }else{
                    currentQueue.addAll(currentIndex+1,songs);
                }
            }
            app.getHelper().savePlayingQueue(currentQueue);
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        Toast toast;
        if(result){
            // The message depends only on addToEnd and is prefixed with the caller-supplied name.
            String infoMessage=addToEnd ? ApplicationClass.getInstance().getString(R.string.added_to_queue):ApplicationClass.getInstance().getString(R.string.will_be_played_next);
            toast=Toast.makeText(ApplicationClass.getInstance(),name+" "+infoMessage,Toast.LENGTH_SHORT);
        }
        else{
            toast=Toast.makeText(ApplicationClass.getInstance(),R.string.queue_is_empty,Toast.LENGTH_SHORT);
        }
        toast.show();
    }
}
