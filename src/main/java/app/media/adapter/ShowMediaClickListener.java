/*
 * Opens the show-image activity when a thumbnail in the media adapter is tapped, sending the
 * adapter's item list as "array" and the tapped index as "wposition".
 */
package app.media.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solvera.video.vidplayerhd.Activity.WhatsappShowImageActivity;

public class ShowMediaClickListener implements View.OnClickListener {
    public final WhatsappMediaAdapter adapter;
    public final int position;

    public ShowMediaClickListener(WhatsappMediaAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, WhatsappShowImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("array", adapter.items);
        intent.putExtras(bundle);
        intent.putExtra("wposition",position);
        // wtype is false here and true in ShowImageClickListener, the only extra that differs
        // between the two.
        intent.putExtra("wtype",false);
        adapter.context.startActivity(intent);
    }
}
