/*
 * Shows a folder browser's rows in a RecyclerView, choosing each row's kind from the types list: 5
 * is the go-up row and every other value gets the folder-style row. The parallel lists paths,
 * titles, subtitles and types are filled from outside and are indexed by the same position. Clicks
 * go back to the BrowserFragment: the up row calls goUp, a folder row saves the scroll state and
 * opens the folder, and a song row starts playback. The overflow button opens a song popup or a
 * file popup.
 */
package app.media.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.album.ui.BrowserFragment;
import app.album.ui.FileMenuListener;
import app.album.ui.SongMenuListener;
import app.util.StringHelper;
import app.media.util.FontCache;
import app.media.util.MediaUtils;

import com.solvera.video.vidplayerhd.Activity.NowPlayingActivity;
import com.solvera.video.vidplayerhd.R;
import com.solvera.video.vidplayerhd.Utils.ApplicationClass;

import java.io.File;
import java.util.List;

public class FolderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ApplicationClass app;
    public BrowserFragment browser;
    public Context context;
    /**
     * Parallel lists indexed by adapter position; getItemCount follows paths, so titles, subtitles
     * and types need at least as many entries.
     */
    public List<String> paths;
    public List<String> subtitles;
    public List<String> titles;
    public List<Integer> types;

    /**
     * Row for type 5; a tap anywhere on it moves the browser up one folder.
     */
    public class UpFolderHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;

        public class OnClickListener implements View.OnClickListener {
            OnClickListener() {
            }

            public void onClick(View view) {
                FolderListAdapter.this.browser.goUp();
            }
        }

        public UpFolderHolder(View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(R.id.listViewLeftIcon);
            this.title = (TextView) view.findViewById(R.id.listViewTitleText);
            view.setOnClickListener(new OnClickListener());
        }
    }

    /**
     * Row for every type other than 5; the row and its overflow button share one handler that
     * tells them apart by view id.
     */
    public class FolderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView icon;
        public ImageView overflowButton;
        public TextView rightSubtitle;
        public TextView subtitle;
        public TextView title;

        public FolderHolder(View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(R.id.listViewLeftIcon);
            this.title = (TextView) view.findViewById(R.id.listViewTitleText);
            this.subtitle = (TextView) view.findViewById(R.id.listViewSubText);
            this.rightSubtitle = (TextView) view.findViewById(R.id.listViewRightSubText);
            this.rightSubtitle.setVisibility(View.INVISIBLE);
            this.title.setTypeface(FontCache.getTypeface(view.getContext().getApplicationContext(), "font_default"));
            this.subtitle.setTypeface(FontCache.getTypeface(view.getContext().getApplicationContext(), "font_default"));
            this.overflowButton = (ImageView) view.findViewById(R.id.listViewOverflow);
            this.overflowButton.setOnClickListener(this);
            this.overflowButton.setVisibility(View.VISIBLE);
            this.overflowButton.setOnClickListener(this);
            view.setOnClickListener(this);
            // Forces each row to 72 dp tall, whatever the layout file says, and the icon is then
            // drawn at 55% of its size.
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            params.height = (int) FolderListAdapter.this.app.dpToPx(72.0f, FolderListAdapter.this.context);
            view.setLayoutParams(params);
            this.icon.setScaleX(0.55f);
            this.icon.setScaleY(0.55f);
        }

        public void onClick(View view) {
            int id = view.getId();
            int index = 0;
            if (id == R.id.listViewOverflow) {
                FolderListAdapter adapter = FolderListAdapter.this;
                if (adapter.browser != null) {
                    // Type 3 is a song row; the popup needs the song's index among songs only, not
                    // its row position, because folders and the up row sit between songs.
                    if (adapter.types.get(getAdapterPosition()).intValue() == 3) {
                        // position of this song among the songs of the folder
                        int songIndex = 0;
                        // Counting the type-3 rows above this one gives that index: with types [5,
                        // 0, 3, 0, 3] and a tap on position 4, only row 2 is an earlier song, so
                        // songIndex is 1.
                        for (int i = 0; i < getAdapterPosition(); i++) {
                            if (FolderListAdapter.this.types.get(i).intValue() == 3) {
                                songIndex++;
                            }
                        }
                        BrowserFragment browser = FolderListAdapter.this.browser;
                        PopupMenu menu = new PopupMenu(browser.getActivity(), view);
                        // The playlist submenu is added before the menu resource is inflated; the
                        // tag-edit item from that resource is then hidden.
                        SubMenu playlistMenu = menu.getMenu().addSubMenu(0, 1, 1, R.string.add_to_playlist);
                        MediaUtils.fillPlaylistMenu(browser.getActivity(), playlistMenu, 0);
                        menu.setOnMenuItemClickListener(new SongMenuListener(browser, songIndex));
                        menu.inflate(R.menu.popup_song);
                        menu.getMenu().findItem(R.id.popup_edit_songs_tags).setVisible(false);
                        menu.show();
                    } else {
                        BrowserFragment browser = FolderListAdapter.this.browser;
                        int position = getAdapterPosition();
                        PopupMenu menu = new PopupMenu(browser.getActivity(), view);
                        // Non-song rows get the file popup, keyed by plain row position.
                        menu.setOnMenuItemClickListener(new FileMenuListener(browser, position));
                        menu.inflate(R.menu.popup_file);
                        menu.show();
                    }
                    return;
                }
            }
            BrowserFragment browser = FolderListAdapter.this.browser;
            int position = getAdapterPosition();
            // remember the scroll state of the folder being left
            if (browser.scrollStates.size() == 3) {
                browser.scrollStates.clear();
            }
            // Keyed by the folder being left, before currentPath changes below.
            browser.scrollStates.put(browser.currentPath, browser.layoutManager.onSaveInstanceState());
            String path = browser.paths.get(position);
            // From here the fragment's own paths and types lists are read with the row position.
            if (browser.types.get(position).intValue() == 0) {
                browser.currentPath = path;
            }
            if (browser.types.get(position).intValue() == 0) {
                // Type 0 is a folder: currentPath has already moved to it, the old song list is
                // emptied, and openFolder loads the new folder.
                browser.songs.clear();
                browser.openFolder(path, null);
            } else if (browser.types.get(position).intValue() == 3) {
                // Same counting as the overflow branch, turning the row position into an index
                // into browser.songs for playback.
                int songIndex = 0;
                for (; index < position; index++) {
                    if (browser.types.get(index).intValue() == 3) {
                        songIndex++;
                    }
                }
                browser.app.appHelper.playSongs(browser.songs, songIndex);
                browser.startActivity(new Intent(browser.context, NowPlayingActivity.class));
            } else {
                // Any other type only shows an error toast.
                Toast.makeText(browser.context, R.string.file_open_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public FolderListAdapter(BrowserFragment fragment) {
        this.context = fragment.getContext();
        this.app = (ApplicationClass) this.context.getApplicationContext();
        this.browser = fragment;
    }

    /**
     * viewType 0 inflates the folder row and 1 the up row, matching getItemViewType.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 0:
                view = StringHelper.inflate(parent, R.layout.folder_view_layout, parent, false);
                return new FolderHolder(view);
            case 1:
                view = StringHelper.inflate(parent, R.layout.folder_view_up, parent, false);
                return new UpFolderHolder(view);
            default:
                return null;
        }
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Folder rows always get the folder icon. The up row's title is a dot prefix followed by
        // the last name segment of the browser's current path.
        switch (holder.getItemViewType()) {
            case 0:
                FolderHolder folderHolder = (FolderHolder) holder;
                folderHolder.title.setText(this.titles.get(position));
                folderHolder.subtitle.setText(this.subtitles.get(position));
                if (this.types.get(position).intValue() != 0) {
                }
                folderHolder.icon.setImageResource(R.drawable.icon_folder);
                return;
            case 1:
                UpFolderHolder ufHolder = (UpFolderHolder) holder;
                ufHolder.title.setText(StringHelper.newBuilder("....").append(new File(this.browser.currentPath).getName()).toString());
                ufHolder.icon.setImageResource(R.drawable.icon_folder);
                return;
            default:
                return;
        }
    }

    public int getItemCount() {
        // A null paths list means no rows.
        return this.paths == null ? 0 : this.paths.size();
    }

    /**
     * Maps type 5 to view type 1, the up row, and every other type to 0.
     */
    public int getItemViewType(int position) {
        return this.types.get(position).intValue() == 5 ? 1 : 0;
    }
}
