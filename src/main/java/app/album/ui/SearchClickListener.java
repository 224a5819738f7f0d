/*
 * On click, opens SearchActivity from the host fragment's activity. The fragment is stored as a
 * HostFragment but used only through the Fragment methods getActivity and startActivity.
 */
package app.album.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

public final class SearchClickListener implements View.OnClickListener
{
    public final HostFragment fragment;

    @Override
    public final void onClick(View view)
    {
        Fragment host1 = fragment;
        Fragment host = host1;
        Intent intent = new Intent(host.getActivity(), com.solvera.video.vidplayerhd.Activity.SearchActivity.class);
        host.startActivity(intent);
    }

    public SearchClickListener(HostFragment fragment)
    {
        this.fragment = fragment;
    }
}
