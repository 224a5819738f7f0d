/*
 * Shows a dialog that lists the tab titles and lets the user drag them into a new order.
 * onCreateDialog reads the stored order as a JSON array, falling back to four default names, and
 * attaches a drag helper to the list. Each move in the adapter swaps titles in the shared
 * tabTitles list, saves the whole order and flags a change. When the dialog closes, a changed
 * order makes the settings fragment restart the app.
 */
package app.album.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.DialogUtils;
import app.ui.swipe.DragCallbacks;
import app.ui.swipe.DragSwipeCallback;
import app.ui.swipe.HolderListener;
import app.ui.swipe.ItemActionListener;
import app.media.util.AppPreferences;
import app.media.util.FontCache;

import com.google.gson.Gson;
import com.solvera.video.vidplayerhd.R;
import com.solvera.video.vidplayerhd.Utils.ApplicationClass;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import support.recycler.ItemDragHelper;

public class ArrangeTabsDialogFragment extends DialogFragment implements HolderListener {

    public static final int DEFAULT_VALUE = 0;

    public RecyclerView recyclerView;
    public ArrayList<String> tabTitles;
    public View dialogView;
    public ItemDragHelper touchHelper;
    /**
     * Read only in onDismiss, where it is cast to AppearanceListener.
     */
    public TabsDismissListener listener;
    /**
     * Set by any move whose two positions differ and never reset, so moving a tab away and back
     * again still counts as a change.
     */
    public boolean orderChanged;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_cusotmize_section, null);
        // When the TITLES key is absent, the four default names are serialized here, so both paths
        // go through the same Gson parsing.
        String arr_string = AppPreferences.getInstance().preferences.getString("TITLES",
                new Gson().toJson(new String[]{"ALBUM", "PLAYLIST", "SONG", "DIRECTORY"}));
        // Copied into an ArrayList that the adapter reads and that onItemMove reorders in place.
        tabTitles = new ArrayList<>(Arrays.asList(new Gson().fromJson(arr_string, String[].class)));
        recyclerView = (RecyclerView) dialogView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ArrangeTabsAdapter tabsAdapter = new ArrangeTabsAdapter();
        recyclerView.setAdapter(tabsAdapter);
        // The callback wraps the adapter so that drags reach onItemMove, and touchHelper stays in
        // a field because onHolderSelected starts drags through it.
        DragSwipeCallback drawerCallback = new DragSwipeCallback(tabsAdapter);
        touchHelper = new ItemDragHelper(drawerCallback);
        touchHelper.attachToRecyclerView(recyclerView);
        builder.setView(dialogView);
        // OK only closes the dialog, because the order has already been saved on each move and any
        // restart happens in onDismiss.
        builder.setPositiveButton(R.string.ok, NoopDismissListener.instance);
        builder.setTitle(R.string.arrage_tabs);
        return builder.create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // A restart needs both a listener and a real change, so dropping a tab back on its own
        // slot restarts nothing.
        if (listener != null && orderChanged) {
            ((AppearanceListener) listener).fragment.restartApp();
        }
    }

    @Override
    public void onHolderSelected(RecyclerView.ViewHolder viewHolder) {
        touchHelper.startDrag(viewHolder);
    }

    public interface TabsDismissListener {

    }

    public class ArrangeTabsAdapter extends RecyclerView.Adapter implements ItemActionListener {
        public final ArrangeTabsDialogFragment outer = ArrangeTabsDialogFragment.this;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TabViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.queue_drawer_list_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TabViewHolder holder1 = (TabViewHolder) holder;
            // Rows read the title at their current position in the shared list, so rebound rows
            // show the order after a swap.
            holder1.titleView.setText(tabTitles.get(position));
        }

        @Override
        public int getItemCount() {
            return tabTitles.size();
        }

        @Override
        public void onItemDismissed(int position) {

        }

        @Override
        public boolean onItemMove(int fromPosition, int toPosition) {
            // Example: [ALBUM, PLAYLIST, SONG, DIRECTORY] with a move from 0 to 1 becomes
            // [PLAYLIST, ALBUM, SONG, DIRECTORY], and that full array is what gets saved.
            Collections.swap(tabTitles, fromPosition, toPosition);
            String[] tabOrder = new String[tabTitles.size()];
            tabTitles.toArray(tabOrder);
            // The order is saved on every move, so it persists even if the dialog is closed some
            // other way than OK.
            DialogUtils.saveTabOrder(tabOrder);
            // notify the adapter's observers that the item moved
            notifyItemMoved(fromPosition, toPosition);
            if (fromPosition != toPosition) {
                orderChanged = true;
            }
            // Returns false after every move, including a real swap.
            return false;
        }

        public class TabViewHolder extends RecyclerView.ViewHolder implements DragCallbacks {
            public final ArrangeTabsAdapter outer = ArrangeTabsAdapter.this;

            public ImageView dragHandle;
            public TextView titleView, artistView;

            public TabViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.queue_song_title);
                artistView = itemView.findViewById(R.id.song_artist);
                titleView.setTypeface(FontCache.getTypeface(ApplicationClass.getInstance(), "font_default"));
                // The row reuses a song-queue layout, and its second text line is hidden because a
                // tab has only a title.
                artistView.setVisibility(View.GONE);
                dragHandle = itemView.findViewById(R.id.drag_handle);
                CardView cardView = itemView.findViewById(R.id.background);
                dragHandle.setOnTouchListener(new TouchListener(TabViewHolder.this));
            }

            @Override
            public void onDragStarted() {
                // The dialog background goes transparent while a row is dragged and turns light
                // gray once the drag is cleared.
                dialogView.setBackgroundColor(Color.TRANSPARENT);
            }

            @Override
            public void onDragCleared() {
                dialogView.setBackgroundColor(Color.LTGRAY);
            }
        }
    }
}
