package app.media.util;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list's scroll listener that does nothing unless a subclass acts on scrolls.
 */
public class ScrollListener extends RecyclerView.OnScrollListener {
}
