/*
 * Turns the flat, shared GalleryStore.folderItems list into a list of header and video rows and
 * leaves the drawing of each row to subclasses. The rows are rebuilt inside getItemCount, so they
 * follow the current contents of folderItems each time RecyclerView asks for the count, and the
 * type and bind methods read what that last call built.
 */
package app.media.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.media.util.GalleryStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The timeline's rows: the videos of GalleryStore.folderItems in runs of one day, each run under
 * a header row with the date. A header is view type -2 and a video -1. bindHeader and bindVideo
 * fill the rows; a video is given its index in folderItems, which the selection and the tasks use.
 */
public abstract class VideoBaseAdapter extends RecyclerView.Adapter {

    /** Each row: the date of a header, or the folderItems index of a video. */
    public final ArrayList<Object> rows = new ArrayList<>();
    /**
     * Day granularity with the device locale's month names; two times on the same calendar day
     * format to equal strings.
     */
    public final SimpleDateFormat dayFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());

    public abstract void bindHeader(RecyclerView.ViewHolder holder, String date);

    public abstract void bindVideo(RecyclerView.ViewHolder holder, int index);

    @Override
    public int getItemCount() {
        // Cleared and refilled on every count request; getItemViewType and onBindViewHolder rely
        // on RecyclerView asking for the count before them.
        rows.clear();
        String day = null;
        for (int i = 0; i < GalleryStore.folderItems.size(); i++) {
            String date = dayFormat.format(new Date(GalleryStore.folderItems.get(i).takenMillis));
            // A header is added whenever the day differs from the previous video's, so grouping
            // relies on folderItems being ordered by time: two videos of day A then one of day B
            // give 5 rows, but A, B, A gives 6.
            if (!date.equals(day)) {
                rows.add(date);
                day = date;
            }
            rows.add(i);
        }
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof String ? -2 : -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof String) {
            bindHeader(holder, (String) row);
        } else {
            // The boxed Integer is the video's position in folderItems.
            bindVideo(holder, (Integer) row);
        }
    }
}
