/*
 * RecyclerView adapter for downloadable media files in square cells one third of the screen wide;
 * each item's label is a file path. Binding shows a play icon for video extensions and loads a
 * thumbnail with Glide. It wires the download button to DownloadClickListener and the thumbnail to
 * ShowImageClickListener, both of which read items and context straight from this adapter.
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
import com.bumptech.glide.request.RequestOptions;
import com.solvera.video.vidplayerhd.R;

import java.util.ArrayList;

public class WhatsappDownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be an Activity: onBindViewHolder casts it to read the display metrics.
     */
    public Context context;
    public ArrayList<ToggleItem> items;

    public WhatsappDownloadAdapter(Context context, ArrayList<ToggleItem> items) {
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
        // Uses the full screen width, not the RecyclerView's: on a 1080-pixel-wide display each
        // cell is 360 by 360.
        int width = displayMetrics.widthPixels / 3;
        h.container.setLayoutParams(new LinearLayout.LayoutParams(width, width));

        String path = items.get(position).label;

        // Case-sensitive suffix test: "clip.MP4" gets no play icon, and every other file, images
        // included, hides it.
        if (path.endsWith(".mp4") || path.endsWith(".mkv") || path.endsWith(".avi") || path.endsWith(".3gp")) {
            h.playIcon.setVisibility(View.VISIBLE);
        } else {
            h.playIcon.setVisibility(View.GONE);
        }

        // override(600, 200) asks Glide for a 600 by 200 pixel image regardless of the square cell
        // size.
        Glide.with(context).load(path).placeholder(R.drawable.placeholder)
                .apply(new RequestOptions().override(600, 200)).into(h.thumbnail);

        // New listeners are made on each bind so a recycled holder never keeps the previous row's
        // path and position.
        h.downloadButton.setOnClickListener(new DownloadClickListener(this,path, position));

        h.thumbnail.setOnClickListener(new ShowImageClickListener(this, position));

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
