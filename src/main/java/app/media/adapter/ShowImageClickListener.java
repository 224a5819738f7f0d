/*
 * Opens the show-image activity when a download-list thumbnail is tapped, passing the whole item
 * list as "array", the tapped index as "wposition" and true as "wtype".
 */
package app.media.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solvera.video.vidplayerhd.Activity.WhatsappShowImageActivity;

public class ShowImageClickListener implements View.OnClickListener {

    public final WhatsappDownloadAdapter adapter;
    public final int position;

    public ShowImageClickListener(WhatsappDownloadAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, WhatsappShowImageActivity.class);
        Bundle bundle = new Bundle();
        // The full list is sent rather than one item, so wposition is an index into it.
        bundle.putParcelableArrayList("array", adapter.items);
        intent.putExtras(bundle);

        intent.putExtra("wposition",position);
        intent.putExtra("wtype",true);

        adapter.context.startActivity(intent);
    }
}
