/*
 * Handles a tap on one row of the main drawer, chosen by the index fixed at construction. Row 0
 * opens the music settings screen and row 1 the equalizer. Row 2 opens a share chooser with a
 * recommendation text, and row 3 opens the app's store page. Any other index does nothing except
 * close the drawer, which every path ends with.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.solvera.video.vidplayerhd.Activity.EqualizerActivity;
import com.solvera.video.vidplayerhd.Activity.MainSongActivity;
import com.solvera.video.vidplayerhd.Activity.SettingMusicActivity;
import com.solvera.video.vidplayerhd.R;

import java.util.Random;

public class MainDrawerItemListener implements View.OnClickListener {
    public final MainSongActivity.DrawerMenuAdapter owner;
    public final int index;

    public MainDrawerItemListener(MainSongActivity.DrawerMenuAdapter drawerMenuAdapter, int index) {
        this.owner = drawerMenuAdapter;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // The adapter is refreshed first, before any screen is started.
        owner.notifyDataSetChanged();
        int min = 0;
        // With min 0 and max 5, nextInt(5) draws 0 to 4, and both branches that follow open the
        // same screen.
        int max = 0 + 5;
        if (index == 0) {
            if (new Random().nextInt(max - min) + min == 0) {
                owner.owner.startActivity(new Intent(owner.owner.context, SettingMusicActivity.class));
            } else {
                owner.owner.startActivity(new Intent(owner.owner.context, SettingMusicActivity.class));
            }
        } else if (index == 1) {
            if (new Random().nextInt(max - min) + min == 0) {
                // This row starts the screen through the stored context rather than through the
                // activity itself.
                owner.owner.context.startActivity(new Intent(owner.owner.context, EqualizerActivity.class));
            } else {
                owner.owner.context.startActivity(new Intent(owner.owner.context, EqualizerActivity.class));
            }
        } else if (index == 2) {
            // Any exception while building or starting the chooser is caught and ignored, so the
            // drawer still closes.
            try {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, owner.owner.getString(R.string.app_name));
                share.putExtra(Intent.EXTRA_TEXT, "Music Player\n\nLet me recommend you this application\n\n" +
                        "https://play.google.com/store/apps/details?id=" + "YOUR_APP_ID" + "\n\n");
                owner.owner.startActivity(Intent.createChooser(share, "choose one"));
            } catch (Exception e) {
            }
        } else if (index == 3) {
            // The market scheme opens the store app. If no activity can handle it, the web store
            // address is tried instead, and that fallback call sits outside the try.
            try {
                owner.owner.startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + owner.owner.getPackageName())));
            } catch (ActivityNotFoundException anfe) {
                owner.owner.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + owner.owner.getPackageName())));
            }
        }
        ((DrawerLayout) owner.owner.findViewById(R.id.drawer_layout)).closeDrawer(Gravity.START);
    }
}
