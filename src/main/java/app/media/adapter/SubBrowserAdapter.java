/*
 * Shows a list of songs with title, subtitle, track number and duration, and supplies a
 * one-character label per position through TextProvider. A row tap plays the whole list from that
 * row and opens NowPlayingActivity. A tap on the overflow button goes to the ItemClickListener
 * instead, when one is set.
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

public class SubBrowserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements TextProvider {

    /**
     * Replaces the list and redraws every row; passing null shows an empty list, because
     * getItemCount treats null as zero.
     */
    public void setItems(ArrayList<Song> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    public ArrayList<Song> items;
    public Context context;
    public ApplicationClass app;
    public ItemClickListener listener;

    public SubBrowserAdapter(Context context, ArrayList<Song> items, ItemClickListener listener) {
        this.context = context;
        app = (ApplicationClass)context.getApplicationContext();
        this.items = items;
        this.listener = listener;
    }

    @Override
    public String getLabel(int position) {
        try {
            // The label is the title's first character. An empty or null title, a null list or a
            // bad position is caught and gives "-".
            return String.valueOf(items.get(position).title.charAt(0));
        } catch (Exception e) {
            e.printStackTrace();
            return "-";
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = StringHelper.inflate(parent, R.layout.list_view_sub_browser_item, parent, false);
        return new SongViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SongViewHolder viewHolder = (SongViewHolder)holder;

        viewHolder.titleText.setText(items.get(position).title);
        viewHolder.subText.setText(items.get(position).subtitle);
        // A track number of 0 or below shows as blank, while 7 shows as 7.
        viewHolder.trackNumber.setText(items.get(position).trackNumber > 0 ? StringHelper.newBuilder("").append(items.get(position).trackNumber).toString() : "");
        // The duration is divided by 1000 before formatting, e.g. 215000 becomes 215.
        viewHolder.rightSubText.setText(MediaUtils.formatDuration(context, items.get(position).duration / 1000L));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class SongViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView titleText;
        public TextView subText;
        public TextView rightSubText;
        public TextView trackNumber;
        public ImageView overflowButton;

        public SongViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView)itemView.findViewById(R.id.listViewTitleText);
            subText = (TextView)itemView.findViewById(R.id.listViewSubText);
            rightSubText = (TextView)itemView.findViewById(R.id.listViewRightSubText);
            trackNumber = (TextView)itemView.findViewById(R.id.listViewTrackNumber);

            // Only these three texts get the default font; trackNumber keeps the font from the
            // layout.
            titleText.setTypeface(FontCache.getTypeface(context, "font_default"));
            subText.setTypeface(FontCache.getTypeface(context, "font_default"));
            rightSubText.setTypeface(FontCache.getTypeface(context, "font_default"));

            overflowButton = (ImageView)itemView.findViewById(R.id.listViewOverflow);
            overflowButton.setVisibility(View.VISIBLE);
            overflowButton.setOnClickListener(this);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // With no listener set, an overflow tap falls through and plays the list like a row
            // tap.
            if (view.getId() == R.id.listViewOverflow && listener != null) {
                listener.onItemClick(view, getAdapterPosition());
                return;
            }
            app.appHelper.playSongs(items, getAdapterPosition());
            context.startActivity(new Intent(context, NowPlayingActivity.class));
        }
    }
}
