/*
 * Shows the play queue as a list whose rows can be swiped away or dragged, and keeps those edits
 * in step with playback. While the application reports ready, edits change the music service's
 * song list and shift its currentIndex so the index keeps pointing at the playing song. Otherwise
 * edits change the list passed to the constructor and save it whole through the helper. Binding
 * shows a visualizer on rows whose title matches the playing song. Each holder also wires touch
 * and click listeners and highlights itself while being dragged.
 */
package app.media.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.media.model.Song;
import app.media.util.AppPreferences;
import app.media.util.FontCache;
import app.ui.swipe.DragCallbacks;
import app.ui.swipe.HolderListener;
import app.ui.swipe.ItemActionListener;
import app.ui.swipe.TextProvider;

import com.solvera.video.vidplayerhd.Activity.NowPlayingActivity;
import com.solvera.video.vidplayerhd.R;
import com.solvera.video.vidplayerhd.Utils.ApplicationClass;
import com.solvera.video.vidplayerhd.Views.MusicVisualizer;

import java.util.ArrayList;
import java.util.Collections;

public class QueueAdapter extends RecyclerView.Adapter implements ItemActionListener, TextProvider {

    public NowPlayingActivity activity;
    public ArrayList<Song> songs;

    public String currentTitle;

    public ApplicationClass app;

    public HolderListener callback;

    @Override
    public void onItemDismissed(int fromPosition) {
        if (app.ready) {
            // With a single song in the service queue, removing it clears the queue, stops the
            // service and closes the screen, and no index is shifted.
            if (app.musicService.songs.size() != 1) {
                if (fromPosition == app.musicService.currentIndex) {
                    // the playing song is removed: advance playback first
                    app.musicService.playNext();
                    app.musicService.songs.remove(fromPosition);
                    // After removal every later song moves down one slot, so the index is lowered
                    // by one to stay on the same entry.
                    app.musicService.currentIndex--;

                } else if (fromPosition >= app.musicService.currentIndex) {
                    app.musicService.songs.remove(fromPosition);

                } else {
                    app.musicService.songs.remove(fromPosition);
                    // Removing an earlier song shifts the playing one down, e.g. removing row 1
                    // while row 4 plays leaves it at row 3.
                    app.musicService.currentIndex--;
                }
            } else {
                if (app.musicService != null) {
                    app.musicService.songs.clear();
                    app.musicService.currentIndex = 0;
                    app.musicService.stopSelf();
                    activity.finish();
                }
            }
        } else {

            // The shown stored list is edited and written back as a whole. An emptied list closes
            // the screen.
            ArrayList<Song> mySongs = songs;
            mySongs.remove(fromPosition);

            app.getHelper().savePlayingQueue(mySongs);

            if (mySongs.size() == 0) {
                activity.finish();

            }


        }
        // The full refresh also rebinds every row, so the visualizer marks follow the changed
        // index.
        notifyItemRangeRemoved(fromPosition, 1);
        notifyDataSetChanged();


    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {

        // The two rows are swapped, and currentIndex follows the playing song. Example: while row
        // 3 plays, a move from 4 to 3 swaps the songs, so the playing song sits at 4 and the index
        // rises to 4. A move from 3 to 4 carries the index itself to 4.
        if (app.ready) {
            Collections.swap(app.musicService.songs, fromPosition, toPosition);

            if (fromPosition == app.musicService.currentIndex) {
                app.musicService.currentIndex = toPosition;
            } else if ((fromPosition > app.musicService.currentIndex) && (toPosition <= app.musicService.currentIndex)) {
                app.musicService.currentIndex++;
            } else if ((fromPosition < app.musicService.currentIndex) && (toPosition >= app.musicService.currentIndex)) {
                app.musicService.currentIndex--;
            }

        } else {
            ArrayList<Song> mySongs = songs;
            Collections.swap(mySongs, fromPosition, toPosition);
            // The whole reordered list is saved again after each single swap.
            app.getHelper().savePlayingQueue(mySongs);
        }


        notifyItemMoved(fromPosition, toPosition);
        return false;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QueueViewHolder queueViewHolder = (QueueViewHolder) holder;
        String title = songs.get(position).title;
        // Rows are matched to the playing song by title, ignoring case, so every queued song with
        // that title shows the visualizer.
        currentTitle = title;
        if (app.ready) {
            if (!app.musicService.currentSong.title.equalsIgnoreCase(title)) {
                queueViewHolder.visualizer.setVisibility(View.INVISIBLE);

            } else
                queueViewHolder.visualizer.setVisibility(View.VISIBLE);

        } else {

            // Without the service, the stored CURRENT_SONG_POSITION names the playing row, with 0
            // as the default. An index at or past the list size makes get throw.
            int index = AppPreferences.getInstance().preferences.getInt("CURRENT_SONG_POSITION", 0);
            if (!songs.get(index).title.equalsIgnoreCase(currentTitle)) {

                queueViewHolder.visualizer.setVisibility(View.INVISIBLE);
            } else
                queueViewHolder.visualizer.setVisibility(View.VISIBLE);
        }

        queueViewHolder.titleView.setText(songs.get(position).title);
        queueViewHolder.artistView.setText(songs.get(position).artist);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it, because the RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.queue_drawer_list_layout, parent, false);
        QueueViewHolder viewHolder = new QueueViewHolder(view);
        return viewHolder;
    }


    public QueueAdapter(NowPlayingActivity activity, ArrayList<Song> songs, HolderListener callback) {
        this.songs = songs;
        this.activity = activity;
        this.callback = callback;

        // The application context is cast to ApplicationClass, which gives access to the ready
        // flag, the service and the helper.
        app = (ApplicationClass) activity.getApplicationContext();

    }

    @Override
    public String getLabel(int position) {
        try {
            // The fast-scroll label is the title's first character. An empty or null title, or a
            // bad position, throws, and the fallback "-" is returned.
            return String.valueOf(songs.get(position).title.charAt(0));
        } catch (Exception e) {
            e.printStackTrace();
            return "-";
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as an empty queue.
        return songs == null ? 0 : songs.size();
    }

    public class QueueViewHolder extends RecyclerView.ViewHolder implements DragCallbacks {
        public final QueueAdapter adapter = QueueAdapter.this;
        public TextView titleView;
        public TextView artistView;

        public ImageView dragHandle;
        public MusicVisualizer visualizer;


        public QueueViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.queue_song_title);
            artistView = itemView.findViewById(R.id.song_artist);

            titleView.setTypeface(FontCache.getTypeface(ApplicationClass.getInstance(), "font_default"));
            artistView.setTypeface(FontCache.getTypeface(ApplicationClass.getInstance(), "font_default"));
            dragHandle = itemView.findViewById(R.id.drag_handle);
            visualizer = itemView.findViewById(R.id.visualizer);

            CardView background = itemView.findViewById(R.id.background);
            dragHandle.setOnTouchListener(new ItemTouchListener(this));

            // The visualizer color is set once, when the holder is created, so a recycled holder
            // keeps that color even after the playing song changes. Pink is used until the service
            // is ready.
            if (app.ready) {
                visualizer.setColor(app.musicService.currentSong.color);

            } else
                visualizer.setColor(ContextCompat.getColor(ApplicationClass.getInstance(), R.color.pink));

            itemView.setOnClickListener(new PlaylistItemClickListener(this));


        }

        @Override
        public void onDragStarted() {

            // Light gray marks the dragged row until onDragCleared resets it.
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onDragCleared() {

            // A fully transparent color clears the drag highlight.
            itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }


}
