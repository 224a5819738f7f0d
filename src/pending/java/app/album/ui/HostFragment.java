package app.album.ui;

import androidx.fragment.app.Fragment;

/**
 * Placeholder until the artist and genre page is written: only what compiled callers name.
 * Search results and the queue menu open it with FROM_WHERE, SELECTION_VALUE and COVER_PATH.
 */
public class HostFragment extends Fragment {

    public void close() {
        throw new UnsupportedOperationException("pending");
    }
}
