/*
 * Shows the activity's song list as a reorderable queue. QueueAdapter works on
 * NowPlayingActivity.songs directly and gets this fragment as its HolderListener. An
 * ItemDragHelper with DragSwipeCallback handles moves and swipes, and a drag starts only when the
 * adapter reports a holder through onHolderSelected. Every row view added to the list gets this
 * fragment as its long-click listener. The long press stores the row's position in
 * selectedPosition before PopupMenuListener, built with this fragment, handles the menu.
 */
package app.album.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.adapter.QueueAdapter;
import app.ui.swipe.DragSwipeCallback;
import app.ui.swipe.HolderListener;

import com.solvera.video.vidplayerhd.Activity.NowPlayingActivity;
import com.solvera.video.vidplayerhd.R;

import support.recycler.ItemDragHelper;

/**
 * The play queue over the now-playing screen: a row's handle drags it to another place, a
 * sideways swipe removes it, a tap plays it, and a long press opens its menu (go to the album or
 * the artist).
 */
public class PlayingQueueFragment extends Fragment implements HolderListener, ViewGroup.OnHierarchyChangeListener,
        View.OnLongClickListener {

    public int selectedPosition;
    public ItemDragHelper itemTouchHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_playing_queue, container, false);
        NowPlayingActivity activity = (NowPlayingActivity) getActivity();
        RecyclerView recyclerView = view.findViewById(R.id.queue_list);
        // The hierarchy listener is set before any rows exist, so every row view the list attaches
        // passes through onChildViewAdded.
        recyclerView.setOnHierarchyChangeListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        QueueAdapter adapter = new QueueAdapter(activity, activity.songs, this);
        recyclerView.setAdapter(adapter);
        itemTouchHelper = new ItemDragHelper(new DragSwipeCallback(adapter));
        itemTouchHelper.attachToRecyclerView(recyclerView);
        return view;
    }

    @Override
    public void onHolderSelected(RecyclerView.ViewHolder viewHolder) {
        // The drag only starts from here; the callback alone does not begin a drag.
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        child.setOnLongClickListener(this);
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
    }

    @Override
    public boolean onLongClick(View row) {
        // The row's parent is the RecyclerView, so this gives the adapter position of the pressed
        // row.
        selectedPosition = ((RecyclerView) row.getParent()).getChildViewHolder(row).getAdapterPosition();
        PopupMenu menu = new PopupMenu(getActivity(), row);
        menu.inflate(R.menu.popup_queue);
        menu.setOnMenuItemClickListener(new PopupMenuListener(this));
        menu.show();
        // Returning true consumes the press, so no click follows it.
        return true;
    }
}
