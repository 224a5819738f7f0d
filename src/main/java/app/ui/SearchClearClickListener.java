/*
 * Clears the search field on a tap by setting its text to an empty string.
 */
package app.ui;

import android.view.View;

import com.solvera.video.vidplayerhd.Activity.SearchActivity;

public final class SearchClearClickListener implements View.OnClickListener {
    public final SearchActivity activity;

    @Override
    public final void onClick(View v) {

        // Any TextWatcher attached to the field sees this as a normal text change.
        activity.searchInput.setText("");
    }

    public SearchClearClickListener(SearchActivity searchActivity) {
        activity = searchActivity;
    }
}
