/*
 * Wraps another RecyclerView adapter, so that the wrapped adapter still does all creation,
 * binding, counting and view lifecycle work. The constructor registers an observer on the wrapped
 * adapter and re-sends its removal, move and full-change events through this adapter's own notify
 * methods. Other event kinds are not relayed. Observer registration and removal are handed
 * straight to the wrapped adapter, so observers added through the wrapper sit on the wrapped
 * adapter's list.
 */
package app.media.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter that forwards creation, binding, counts, view types, ids and view lifecycle calls to the
 * wrapped adapter.
 */
public class WrapperAdapter extends RecyclerView.Adapter {
    /**
     * Every overridden call below is handed to this adapter unchanged.
     */
    public final RecyclerView.Adapter wrapped;

    public WrapperAdapter(RecyclerView.Adapter adapter) {
        this.wrapped = adapter;

        // This observer is added before any outside observer, because it is registered in the
        // constructor.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // The itemCount is dropped, so a move of several items is re-sent as a move of one
                // item.
                notifyItemMoved(fromPosition, toPosition);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        wrapped.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return wrapped.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return wrapped.getItemId(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        wrapped.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        wrapped.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        return wrapped.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        wrapped.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        wrapped.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        wrapped.onViewRecycled(holder);
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // The observer is added to the wrapped adapter, not to this adapter's own observer list.
        wrapped.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // Removal goes to the wrapped adapter as well, so it matches the list used by
        // registerAdapterDataObserver.
        wrapped.unregisterAdapterDataObserver(observer);
    }


}
