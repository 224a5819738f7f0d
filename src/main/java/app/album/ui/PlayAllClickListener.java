/*
 * Plays every song of the host's current selection from index 0 and opens NowPlayingActivity. When
 * the selection is empty, it only refreshes the host.
 */
package app.album.ui;

import android.content.Intent;
import android.view.View;

import app.common.DialogUtils;

public final class PlayAllClickListener implements View.OnClickListener
{

    public final HostFragment fragment;

    public PlayAllClickListener(HostFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        HostFragment host = fragment;
        // getSongs runs twice with the same fromWhere and selectionValue: once for the size check
        // and once for the list handed to playSongs.
        if(DialogUtils.getSongs(host.fromWhere, host.selectionValue).size() > 0)
        {
            host.application.appHelper.playSongs(DialogUtils.getSongs(host.fromWhere, host.selectionValue), 0);
            Intent intent = new Intent(host.getActivity(), com.solvera.video.vidplayerhd.Activity.NowPlayingActivity.class);
            host.startActivity(intent);
            return;
        } else
        {
            host.refresh();
            return;
        }
    }
}
