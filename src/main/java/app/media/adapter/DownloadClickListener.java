/*
 * Copies one media file into Gallery/WDownload on external storage when its download button is
 * tapped. On success it marks the item as enabled in the adapter, shows a toast and passes the
 * copy to FileUtils.scanFile. It then rebuilds the static DownloadsFragment.downloads list from
 * the folder's files and refreshes that fragment's adapter if one exists.
 */
package app.media.adapter;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import app.album.ui.DownloadsFragment;
import app.media.model.ToggleItem;
import app.media.util.FileUtils;

import com.solvera.video.vidplayerhd.R;

import java.io.File;

public class DownloadClickListener implements View.OnClickListener {

    public final WhatsappDownloadAdapter adapter;

    public final String path;
    public final int position;

    public DownloadClickListener(WhatsappDownloadAdapter adapter, String path, int position) {
        this.adapter = adapter;
        this.path = path;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        String directory_path =Environment.getExternalStorageDirectory().toString();

        File file = new File(path);
        File newFile = new File(directory_path + "/Gallery/WDownload/");
        // mkdirs also creates the Gallery folder when it is missing.
        if (!newFile.exists()) {
            newFile.mkdirs();
        }
        // The copy keeps the source file name, so a second download of the same name targets the
        // same path.
        newFile = new File(newFile + "/" + file.getName());



        // No toast or other feedback is given when the copy reports failure or the file is absent
        // afterwards.
        if (FileUtils.copyFile(file.getAbsolutePath(), newFile.getAbsolutePath())) {
            if(newFile.exists()) {
                // position was fixed at bind time and indexes items as they were then.
                adapter.items.get(position).enabled = true;
                adapter.notifyDataSetChanged();
                Toast.makeText(adapter.context,"Download successfully", Toast.LENGTH_SHORT).show();
                FileUtils.scanFile(adapter.context, newFile);

                try {
                    // The list is cleared before the mount check, so it stays empty when storage
                    // is not mounted.
                    DownloadsFragment.downloads.clear();

                    if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        Toast.makeText(adapter.context, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        File downloadFolder = new File(directory_path + "/Gallery/WDownload/");
                        if(downloadFolder.isDirectory()) {
                            // A null from listFiles() throws on list.length and lands in the empty
                            // catch, leaving only the items added so far.
                            File list[] = downloadFolder.listFiles();
                            for( int i=0; i< list.length; i++)
                            {
                                ToggleItem item = new ToggleItem(list[i].getAbsolutePath(), true);

                                DownloadsFragment.downloads.add(item);
                            }
                        }
                    }

                    if (DownloadsFragment.adapter != null) {
                        DownloadsFragment.adapter.notifyDataSetChanged();
                    }
                } catch (Exception ignored) { }
            }
        }
    }
}
