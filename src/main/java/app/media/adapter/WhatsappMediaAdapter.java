/*
 * RecyclerView adapter for media files with no download action; each item's label is a file path.
 * Binding sizes cells to a third of the screen width and shows a play icon for video extensions.
 * It loads the thumbnail with Glide at its default size and hides the download button. Taps open
 * the viewer through ShowMediaClickListener.
 */
package app.media.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.media.model.ToggleItem;

import com.bumptech.glide.Glide;
import com.solvera.video.vidplayerhd.R;

import java.util.ArrayList;

public class WhatsappMediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be an Activity, since binding casts it to reach the window manager.
     */
    public Context context;
    public ArrayList<ToggleItem> items;

    public WhatsappMediaAdapter(Context context, ArrayList<ToggleItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ItemHolder h = ((ItemHolder) holder);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Example: a 720-pixel-wide screen gives 240 by 240 pixel cells; any remainder of the
        // division is dropped.
        int width = displayMetrics.widthPixels / 3;
        h.container.setLayoutParams(new LinearLayout.LayoutParams(width, width));

        String path = items.get(position).label;

        // Only lowercase .mp4, .mkv, .avi and .3gp paths count as videos.
        if (path.endsWith(".mp4") || path.endsWith(".mkv") || path.endsWith(".avi") || path.endsWith(".3gp")) {
            h.playIcon.setVisibility(View.VISIBLE);
        } else {
            h.playIcon.setVisibility(View.GONE);
        }

        Glide.with(context).load(path).placeholder(R.drawable.placeholder).into(h.thumbnail);

        // The item_whatsapp row layout also carries the download button used by the download
        // adapter; here it is hidden on every bind.
        h.downloadButton.setVisibility(View.GONE);

        // position is captured now, so a tap after the items change still uses the index from bind
        // time.
        h.thumbnail.setOnClickListener(new ShowMediaClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_whatsapp, parent, false));
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView downloadButton;
        public ImageView playIcon;
        public LinearLayout container;

        public ItemHolder(View v) {
            super(v);
            thumbnail = v.findViewById(R.id.ivWhatspp);
            container = ((LinearLayout)v.findViewById(R.id.llMain));
            playIcon = v.findViewById(R.id.ivPlay);
            downloadButton = v.findViewById(R.id.ivDownload);
        }
    }
}
