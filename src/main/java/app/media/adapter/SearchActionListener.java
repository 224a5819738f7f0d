package app.media.adapter;

import android.view.View;

import com.solvera.video.vidplayerhd.Activity.SearchActivity;

/** Handles clicks for the search action holder. */
public final class SearchActionListener implements View.OnClickListener {
    public final ResultsAdapter.SearchHolder owner;

    public SearchActionListener(ResultsAdapter.SearchHolder searchHolder) {
        owner = searchHolder;
    }

    @Override
    public final void onClick(View view) {
        // The holder's getAdapterPosition() runs before the activity's onSearchCleared, and its result
        // is discarded.
        SearchActivity activity = owner.adapter.activity;
        owner.getAdapterPosition();
        activity.onSearchCleared();
    }
}
