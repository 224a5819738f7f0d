package app.media.adapter;

import android.util.SparseBooleanArray;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseSelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Holds no fields, so subclasses must track any selection themselves.
     */
    public BaseSelectableAdapter() {
        // the selection array is created but not kept
        new SparseBooleanArray();
    }
}
