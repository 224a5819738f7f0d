/*
 * Lists songs in a RecyclerView, one row per Song in the songs list, which starts empty and is
 * filled by the caller. A row tap hands the whole list and the tapped position to the app's
 * playback helper and opens the now-playing screen. The overflow button reports the position to
 * the ItemClickListener given at construction. It also supplies a one-character label per position
 * through TextProvider.
 */
package app.media.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.StringHelper;
import app.media.model.Song;
import app.media.util.FontCache;
import app.media.util.MediaUtils;
import app.ui.swipe.ItemClickListener;
import app.ui.swipe.TextProvider;

import com.solvera.video.vidplayerhd.Activity.NowPlayingActivity;
import com.solvera.video.vidplayerhd.R;
import com.solvera.video.vidplayerhd.Utils.ApplicationClass;

import java.util.ArrayList;
import java.util.Random;

public class SongListAdapter extends RecyclerView.Adapter implements TextProvider {
    public ApplicationClass app;
    public Context context;
    public ItemClickListener listener;
    /**
     * Binding and getItemCount read this list directly, so after changing it the adapter has to be
     * notified for RecyclerView to redraw.
     */
    public ArrayList<Song> songs;

    public class SongBaseHolder extends RecyclerView.ViewHolder {
        public SongBaseHolder(View v) {
            super(v);
        }
    }

    public class SongHolder extends SongBaseHolder implements View.OnClickListener {
        public TextView duration;
        public ImageView overflowButton;
        public TextView subtitle;
        public TextView title;

        /**
         * Every row uses this holder; the left icon is looked up but left as the layout sets it.
         */
        public SongHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.listViewTitleText);
            this.subtitle = (TextView) view.findViewById(R.id.listViewSubText);
            ImageView icon = (ImageView) view.findViewById(R.id.listViewLeftIcon);
            this.duration = (TextView) view.findViewById(R.id.listViewRightSubText);
            this.title.setTypeface(FontCache.getTypeface(view.getContext().getApplicationContext(), "font_default"));
            this.subtitle.setTypeface(FontCache.getTypeface(view.getContext().getApplicationContext(), "font_default"));
            this.duration.setTypeface(FontCache.getTypeface(view.getContext().getApplicationContext(), "font_default"));
            this.overflowButton = (ImageView) view.findViewById(R.id.listViewOverflow);
            this.overflowButton.setVisibility(View.VISIBLE);
            this.overflowButton.setOnClickListener(this);
            view.setOnClickListener(this);
        }

        public void onClick(View view) {
            // With a listener set, an overflow tap is reported and stops here; without one, it
            // falls through and behaves like a row tap.
            if (view.getId() == R.id.listViewOverflow) {
                ItemClickListener listener = SongListAdapter.this.listener;
                if (listener != null) {
                    listener.onItemClick(view, getAdapterPosition());
                    return;
                }
            }
            // Whichever way the one-in-five draw falls, playback starts at the tapped row over the
            // full songs list and the now-playing activity opens.
            if (new Random().nextInt(5) == 0) {
                SongListAdapter.this.app.appHelper.playSongs(SongListAdapter.this.songs, getAdapterPosition());
                SongListAdapter.this.context.startActivity(new Intent(SongListAdapter.this.context, NowPlayingActivity.class));
            } else {
                SongListAdapter.this.app.appHelper.playSongs(SongListAdapter.this.songs, getAdapterPosition());
                SongListAdapter.this.context.startActivity(new Intent(SongListAdapter.this.context, NowPlayingActivity.class));
            }
        }
    }

    public SongListAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.app = (ApplicationClass) context.getApplicationContext();
        this.listener = listener;
        this.songs = new ArrayList();
    }

    /**
     * Returns the title's first character, so a title starting with W gives W. An empty or null
     * title or an out-of-range position throws, which is caught and turned into a dash.
     */
    public String getLabel(int position) {
        try {
            return String.valueOf(this.songs.get(position).title.charAt(0));
        } catch (Exception e) {
            e.printStackTrace();
            return "-";
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = StringHelper.inflate(parent, R.layout.list_view_item, parent, false);
        return new SongHolder(view);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
        SongBaseHolder songBaseHolder = (SongBaseHolder) baseHolder;
        int viewType = songBaseHolder.getItemViewType();
        SongHolder songHolder = (SongHolder) songBaseHolder;
        songHolder.title.setText(this.songs.get(position).title);
        songHolder.subtitle.setText(this.songs.get(position).artist);
        // Durations are in milliseconds and are cut to whole seconds before formatting, so 215500
        // becomes 215.
        songHolder.duration.setText(MediaUtils.formatDuration(this.context, this.songs.get(position).duration / 1000L));
    }

    public int getItemCount() {
        // A null list counts as no rows.
        return this.songs == null ? 0 : this.songs.size();
    }
}
