/*
 * Starts playback at the tapped queue position and then leaves the screen through onBackPressed.
 */
package app.media.adapter;

import android.view.View;

import com.solvera.video.vidplayerhd.Utils.ApplicationClass;

public final class PlaylistItemClickListener implements View.OnClickListener {
    public final QueueAdapter.QueueViewHolder owner;

    @Override
    public final void onClick(View view) {
        QueueAdapter.QueueViewHolder holder = this.owner;
        ApplicationClass app = holder.adapter.app;
        // When app.ready is set, the running musicService jumps to that index. Otherwise the
        // adapter's song list goes to appHelper.playSongs, starting there.
        if (app.ready) {
            app.musicService.playAt(holder.getAdapterPosition());
        } else {
            app.appHelper.playSongs(holder.adapter.songs, holder.getAdapterPosition());
        }
        holder.adapter.activity.onBackPressed();
    }

    public PlaylistItemClickListener(QueueAdapter.QueueViewHolder holder) {
        this.owner = holder;
    }
}
