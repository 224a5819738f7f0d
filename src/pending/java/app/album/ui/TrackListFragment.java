package app.album.ui;

import androidx.fragment.app.Fragment;

/**
 * Placeholder until the album, genre and playlist page is written: only what compiled callers
 * name. Search results and the queue menu open it with FROM_WHERE and SELECTION_VALUE.
 */
public class TrackListFragment extends Fragment {

    public void close() {
        throw new UnsupportedOperationException("pending");
    }
}
