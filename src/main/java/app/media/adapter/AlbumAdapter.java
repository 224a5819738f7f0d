/*
 * Shows the video folders held in GalleryStore.videoSummaries as RecyclerView rows, each with a
 * folder name and a video count. Tapping a row opens VideoItemActivity for that folder. When ads
 * are on and one is ready, the ad is shown first and the screen opens once it finishes. The row's
 * more button opens a popup that can move the folder's videos to private storage, delete them
 * after a confirmation dialog, or show a details dialog. The move and delete AsyncTasks scan
 * GalleryStore.recentItems for entries whose takenTime equals the folder's title, then drop the
 * folder from the shared list on the main thread.
 */
package app.media.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import app.video.player.core.ads.AdManager;
import app.video.player.core.ads.AdSettings;
import app.common.DialogUtils;
import app.media.model.AlbumInfo;
import app.media.model.CustomMedia;
import app.media.util.DialogDismissListener;
import app.media.util.FileUtils;
import app.media.util.GalleryStore;
import app.media.util.MediaDatabase;

import com.solvera.video.vidplayerhd.Activity.VideoItemActivity;
import com.solvera.video.vidplayerhd.R;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Random;

public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Host activity; it is the context for inflation, dialogs, toasts and the MediaDatabase, and
     * every startActivity call made from a row goes through it.
     */
    public Activity activity;
    /**
     * The constructor replaces this value, so the empty list created here is never shown.
     */
    public ArrayList<AlbumInfo> albums=new ArrayList<>();

    /**
     * Caches the row's views. The cover ImageView is found but kept only as a local, so binding
     * never touches it.
     */
    public static class AlbumViewHolder extends RecyclerView.ViewHolder {
        public TextView albumTitle;
        public TextView trackCount;
        public ImageView moreButton;

        public AlbumViewHolder(View view) {
            super(view);
            ImageView albumCover = (ImageView)view.findViewById(R.id.imgAlbum);
            albumTitle = (TextView)view.findViewById(R.id.txtAlbum);
            trackCount = (TextView)view.findViewById(R.id.txtCount);
            moreButton = (ImageView)view.findViewById(R.id.imgMore);
        }
    }

    public AlbumAdapter(Activity activity) {
        this.activity = activity;
        // Shows GalleryStore.videoSummaries itself, so a refresh after a reload shows the new
        // entries; a folder removed here leaves that list too.
        albums = GalleryStore.videoSummaries;
    }

    @Override
    public int getItemViewType(int position) {
        // the result is not used; every row has the same view type
        albums.get(position).genre.equalsIgnoreCase("ad");
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params resolve.
        return new AlbumViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.superadapter_album_list2, viewGroup, false));

    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof AlbumViewHolder) {
            AlbumViewHolder holder = (AlbumViewHolder) viewHolder;

            try {
                // The artist field holds a path and only its last segment is shown, e.g.
                // /storage/emulated/0/Movies gives Movies.
                final File file = new File(this.albums.get(position).artist);
                holder.albumTitle.setText(file.getName());
                // A songCount of 12 gives the text 12 Videos.
                holder.trackCount.setText(this.albums.get(position).songCount + " Videos");
            } catch (ArrayIndexOutOfBoundsException indexBoundException) {
                indexBoundException.printStackTrace();
            } catch (Exception ex) {
                try {
                    ex.printStackTrace();
                } catch (Exception ignored) {
                    return;
                }
            }
            // Both listeners keep the position from bind time. After a folder is removed,
            // notifyDataSetChanged rebinds every row, so the kept positions match the list again.
            holder.moreButton.setOnClickListener(new MoreMenuClickListener(this, holder, position));
            holder.itemView.setOnClickListener(new OpenAlbumClickListener(this, position));
        }

    }

    @Override
    public int getItemCount() {
        return this.albums.size();
    }

    /**
     * Expects a one-element array. onPreExecute opens the MediaDatabase and a progress sheet that
     * cannot be cancelled, doInBackground moves the files, and onPostExecute closes both and
     * updates the list. doInBackground reads loader, so it relies on onPreExecute running first,
     * which execute ensures.
     */
    public class AddToPrivateTask extends AsyncTask<AlbumInfo, String, String> {
        public Dialog progressDialog;
        public MediaDatabase loader;
        // The folder done, taken out of the list on the main thread, where the view reads it
        public AlbumInfo removedAlbum;

        private AddToPrivateTask() { }

        @Override
        public String doInBackground(AlbumInfo... albumInfoArr) {
            String success = null;
            try {
                // Walks backwards so that removing index i does not shift entries still to be
                // visited. A forward loop would skip the item after each removal.
                for (int i = GalleryStore.recentItems.size() - 1; i >= 0; i--) {
                    // An item belongs to the folder when its takenTime equals the folder's title,
                    // the same value sent as the bucket id when the folder is opened.
                    if (GalleryStore.recentItems.get(i).takenTime.equals(albumInfoArr[0].title)) {
                        File file = new File(GalleryStore.recentItems.get(i).mediaPath);
                        StringBuilder sb = new StringBuilder();
                        sb.append(file.getParent());
                        sb.append(File.separator);
                        // random 30-character file name in the same folder
                        Random random = new SecureRandom();
                        // Picks from 36 symbols at each of 30 positions, giving 36^30 possible
                        // names.
                        char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".toCharArray();
                        char[] name = new char[30];
                        for (int j = 0; j < 30; j++) {
                            name[j] = alphabet[random.nextInt(alphabet.length)];
                        }
                        sb.append(new String(name));
                        File hiddenFile = new File(sb.toString());
                        // The four steps below run only when the move reports success and the new
                        // file exists. Otherwise the item stays in recentItems and the database is
                        // not changed for it.
                        if (FileUtils.moveFile(file.getAbsolutePath(), hiddenFile.getAbsolutePath())) {
                            if (hiddenFile.exists()) {
                                // deleteMedia, addHidden and removeFavorite all read
                                // recentItems.get(i), so remove(i) has to come last.
                                FileUtils.deleteMedia(AlbumAdapter.this.activity, GalleryStore.recentItems.get(i));
                                this.loader.addHidden(GalleryStore.recentItems.get(i), hiddenFile.getAbsolutePath());
                                this.loader.removeFavorite(GalleryStore.recentItems.get(i).mediaId);
                                GalleryStore.recentItems.remove(i);
                            }
                        }
                    }
                }
                // Removed by equals on the AlbumInfo passed in, not by position, in onPostExecute.
                // This happens even if some files were not moved.
                removedAlbum = albumInfoArr[0];

                return "success";
            } catch (Exception ex) {
                ex.printStackTrace();
                return success;
            }
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // Runs for both outcomes, so the progress sheet is closed and the database released
            // whether or not the work succeeded.
            DialogUtils.dismissDialog(this.progressDialog);
            try {
                this.loader.close();
                if (result != null && result.equals("success")) {
                    // Removes by equals on the object passed to execute, so the right folder goes
                    // even if positions changed while the task ran.
                    AlbumAdapter.this.albums.remove(removedAlbum);
                    AlbumAdapter.this.notifyDataSetChanged();
                    Toast.makeText(AlbumAdapter.this.activity, "Added to private", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            this.loader = new MediaDatabase(AlbumAdapter.this.activity);
            this.progressDialog = new Dialog(AlbumAdapter.this.activity, R.style.ios_sheet_style);
            this.progressDialog.setContentView(R.layout.superdialog_progress);
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }
    }

    /**
     * Follows the same open, work, close flow as AddToPrivateTask, except each matching item is
     * deleted through FileUtils.deleteMedia instead of being moved.
     */
    public class DeleteAlbumTask extends AsyncTask<AlbumInfo, String, String> {
        public Dialog progressDialog;
        public MediaDatabase loader;
        // The folder done, taken out of the list on the main thread, where the view reads it
        public AlbumInfo removedAlbum;

        private DeleteAlbumTask() { }

        @Override
        public String doInBackground(AlbumInfo... albumInfoArr) {
            String success = null;
            try {
                for (int i = GalleryStore.recentItems.size() - 1; i >= 0; i--) {
                    if (GalleryStore.recentItems.get(i).takenTime.equals(albumInfoArr[0].title)) {
                        // Only items whose deleteMedia call returns true lose their favorite and
                        // leave recentItems; the rest stay listed.
                        if (FileUtils.deleteMedia(AlbumAdapter.this.activity, GalleryStore.recentItems.get(i))) {
                            this.loader.removeFavorite(GalleryStore.recentItems.get(i).mediaId);
                            GalleryStore.recentItems.remove(i);
                        }
                    }
                }
                // Set however many deletions succeeded, so the folder leaves the list even when
                // some of its items remain.
                removedAlbum = albumInfoArr[0];
                return "success";
            } catch (Exception ex) {
                ex.printStackTrace();
                return success;
            }
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            DialogUtils.dismissDialog(this.progressDialog);
            try {
                this.loader.close();
                // result is "success" only when the loop ended without an exception.
                if (result != null && result.equals("success")) {
                    AlbumAdapter.this.albums.remove(removedAlbum);
                    AlbumAdapter.this.notifyDataSetChanged();
                    Toast.makeText(AlbumAdapter.this.activity, "Delete successful", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            this.loader = new MediaDatabase(AlbumAdapter.this.activity);
            this.progressDialog = new Dialog(AlbumAdapter.this.activity, R.style.ios_sheet_style);
            this.progressDialog.setContentView(R.layout.superdialog_progress);
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }
    }

    /**
     * Opens the row's popup anchored on its more button. The nested listeners reach the adapter
     * and the bound position through this object.
     */
    public class MoreMenuClickListener implements android.view.View.OnClickListener {

        public class AlbumMenuItemListener implements PopupMenu.OnMenuItemClickListener {

            public class DismissDialogListener implements View.OnClickListener {

                public final Dialog dialog;

                @Override
                public void onClick(View v) {
                    DialogUtils.dismissDialog(this.dialog);
                }

                public DismissDialogListener(AlbumMenuItemListener menuListener, Dialog dialog) {
                    this.dialog = dialog;
                }
            }

            public class ConfirmDeleteListener implements View.OnClickListener {

                public final AlbumMenuItemListener menuListener;
                public final Dialog dialog;

                @Override
                public void onClick(View v) {
                    // The dialog closes before the task starts. The folder is read by position at
                    // confirm time, so it is whichever folder sits at that index then.
                    DialogUtils.dismissDialog(this.dialog);
                    AlbumAdapter.DeleteAlbumTask task = MoreMenuClickListener.this.adapter.new DeleteAlbumTask();
                    AlbumInfo[] array = new AlbumInfo[1];
                    array[0] = adapter.albums.get(MoreMenuClickListener.this.position);
                    task.execute(array);
                }

                public ConfirmDeleteListener(AlbumMenuItemListener menuListener, Dialog dialog) {
                    this.menuListener = menuListener;
                    this.dialog = dialog;
                }
            }

            public final MoreMenuClickListener moreListener;

            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                int id = menuItem.getItemId();
                // Starts the move straight away, with no confirmation, for the folder at the bound
                // position.
                if (id == R.id.add_to_private) {
                    AlbumAdapter.AddToPrivateTask task = MoreMenuClickListener.this.adapter.new AddToPrivateTask();
                    AlbumInfo[] array = new AlbumInfo[1];
                    array[0] = this.moreListener.adapter.albums.get(this.moreListener.position);
                    task.execute(array);
                } else if (id == R.id.delete) {
                    Dialog dialog = new Dialog(this.moreListener.adapter.activity, R.style.ios_sheet_style);
                    dialog.setContentView(R.layout.superdialog_delete);
                    // The view with id tvCopyCancel only closes the dialog, while the view with id
                    // txtDialogConfirm starts DeleteAlbumTask.
                    TextView confirmView = (TextView) dialog.findViewById(R.id.tvCopyCancel);
                    TextView cancelView = (TextView) dialog.findViewById(R.id.txtDialogConfirm);
                    TextView messageView = (TextView) dialog.findViewById(R.id.txtWarning);
                    // With a songCount of 5 the message reads Are you sure to delete 5 files?
                    final StringBuilder append = new StringBuilder().append("Are you sure to delete ").append(adapter.albums.get(position).songCount).append(" ");
                    messageView.setText(append.append("files?").toString());
                    confirmView.setOnClickListener(new DismissDialogListener(this, dialog));
                    cancelView.setOnClickListener(new ConfirmDeleteListener(this, dialog));
                    dialog.show();
                } else if (id == R.id.detail) {
                    Activity activity = this.moreListener.adapter.activity;
                    AlbumInfo albumInfo = this.moreListener.adapter.albums.get(this.moreListener.position);
                    ArrayList<CustomMedia> recentItems = GalleryStore.recentItems;
                    try {
                        // Total size is the sum of File.length over every recentItems entry of
                        // this folder, and a missing file adds 0. For example, files of 10 MB and
                        // 25 MB give 35 MB before formatting.
                        long albumSize = 0;
                        for (CustomMedia recentItem : recentItems) {
                            if (recentItem.takenTime.equals(albumInfo.title)) {
                                albumSize += new File(recentItem.mediaPath).length();
                            }
                        }
                        Dialog detailDialog = new Dialog(activity, R.style.ios_sheet_style);
                        detailDialog.setContentView(R.layout.superdialog_album_detail);
                        ((TextView) detailDialog.findViewById(R.id.tvTitleFinal)).setText(albumInfo.artist);
                        ((TextView) detailDialog.findViewById(R.id.tvSizeAns)).setText(FileUtils.formatSize(albumSize));
                        ((TextView) detailDialog.findViewById(R.id.txtCount)).setText(String.valueOf(albumInfo.songCount));
                        ((TextView) detailDialog.findViewById(R.id.tvPathAns)).setText(new File(albumInfo.genre).getParent());
                        detailDialog.findViewById(R.id.tvInfoClose).setOnClickListener(new DialogDismissListener(detailDialog));
                        detailDialog.show();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // Returns true for every item, marking the click as handled even for ids not
                // matched above.
                return true;
            }

            public AlbumMenuItemListener(MoreMenuClickListener morelistener) {
                moreListener = morelistener;
            }
        }

        public final AlbumAdapter adapter;
        public final AlbumViewHolder holder;
        public final int position;

        @Override
        public void onClick(android.view.View v) {

            Activity activity = this.adapter.activity;
            PopupMenu menu = new PopupMenu(activity, this.holder.moreButton);
            menu.getMenuInflater().inflate(R.menu.menu_album_adapter, menu.getMenu());
            menu.setOnMenuItemClickListener(new AlbumMenuItemListener(this));
            menu.show();
        }

        public MoreMenuClickListener(AlbumAdapter albumAdapter, AlbumViewHolder holder, int position) {
            this.adapter = albumAdapter;
            this.holder = holder;
            this.position = position;
        }
    }

    /**
     * Opens VideoItemActivity for the folder at the captured position, passing artist under
     * GalleryStore.albumNameKey and title under GalleryStore.bucketIdKey.
     */
    public class OpenAlbumClickListener implements android.view.View.OnClickListener {

        public class AdFinishedCallback implements AdManager.ShowCallback {

            public final OpenAlbumClickListener openListener;

            @Override
            public void onComplete() {
                // AdSettings.timer is started only on this ad path; the direct paths in onClick
                // leave it alone.
                AdSettings.timer.start();
                Intent openIntent = new Intent(openListener.adapter.activity, VideoItemActivity.class);
                final String albumNameKey = GalleryStore.albumNameKey;
                // The folder is read by position when the ad ends, not when the row was tapped.
                final AlbumInfo albumInfo = openListener.adapter.albums.get(openListener.position);
                openIntent.putExtra(albumNameKey, albumInfo.artist);
                openIntent.putExtra(GalleryStore.bucketIdKey, albumInfo.title);
                openListener.adapter.activity.startActivity(openIntent);
            }

            public AdFinishedCallback(OpenAlbumClickListener openalbumclicklistener) {
                openListener = openalbumclicklistener;
            }
        }

        public final AlbumAdapter adapter;
        public final int position;

        @Override
        public void onClick(View v) {
            try {
                // With ads on but no ad ready, or with ads off, the activity opens at once with
                // the same extras.
                if (AdSettings.adsEnabled) {
                    if (AdManager.getInstance().isAdReady(this.adapter.activity)) {
                        final AdManager adManager = AdManager.getInstance();
                        adManager.showAd(new AdFinishedCallback(this));
                        return;
                    }
                    Intent intent = new Intent(this.adapter.activity, VideoItemActivity.class);
                    String albumNameKey = GalleryStore.albumNameKey;
                    AlbumInfo albumInfo = this.adapter.albums.get(this.position);
                    intent.putExtra(albumNameKey, albumInfo.artist);
                    intent.putExtra(GalleryStore.bucketIdKey, adapter.albums.get(position).title);
                    this.adapter.activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(this.adapter.activity, VideoItemActivity.class);
                    String albumNameKey = GalleryStore.albumNameKey;
                    AlbumInfo albumInfo = this.adapter.albums.get(this.position);
                    intent.putExtra(albumNameKey, albumInfo.artist);
                    intent.putExtra(GalleryStore.bucketIdKey, adapter.albums.get(position).title);
                    this.adapter.activity.startActivity(intent);
                }
            } catch (Exception ex) {
            }
        }

        public OpenAlbumClickListener(AlbumAdapter albumAdapter, int position) {
            this.adapter = albumAdapter;
            this.position = position;
        }
    }
}
