/*
 * Closes the search screen by finishing the SearchActivity it was built with whenever the attached
 * view is clicked, and does nothing else.
 */
package app.ui;

import android.view.View;

import com.solvera.video.vidplayerhd.Activity.SearchActivity;

public final class CloseSearchClickListener implements View.OnClickListener {

    @Override public final void onClick(View view) {
        activity.finish();
    }

    public CloseSearchClickListener(SearchActivity activity) {
        this.activity=activity;
    }

    public final SearchActivity activity;
}
