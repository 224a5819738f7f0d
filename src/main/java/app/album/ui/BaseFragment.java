/*
 * Support-library fragment base that only adds a zero default-mode constant.
 */
package app.album.ui;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
    public static final int DEFAULT_MODE = 0;
}
