/*
 * Supplies an AdapterView with AlbumInfo folder summaries, one row per folder showing the last
 * segment of its path and its video count. It holds the given list by reference and keeps no other
 * state.
 */
package app.media.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvera.video.vidplayerhd.R;

import app.media.model.AlbumInfo;

import java.io.File;
import java.util.ArrayList;

/**
 * The folders offered as the target of a copy or move: one cell per folder, with its name and
 * how many videos it holds. Cell i is folders.get(i).
 */
public class FolderAdapter extends BaseAdapter {

    public final Context context;
    public final ArrayList<AlbumInfo> folders;

    public FolderAdapter(Context context, ArrayList<AlbumInfo> folders) {
        this.context = context;
        this.folders = folders;
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public Object getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // A recycled row is reused as is; both texts are set on every call so nothing stale
            // remains.
            view = LayoutInflater.from(context).inflate(R.layout.folder_item, parent, false);
        }
        // The row's name is the last segment of the path in artist, so
        // "/storage/emulated/0/Movies" shows as "Movies".
        AlbumInfo folder = folders.get(position);
        ((TextView) view.findViewById(R.id.folderName)).setText(new File(folder.artist).getName());
        ((TextView) view.findViewById(R.id.folderCount)).setText(String.valueOf(folder.songCount));
        return view;
    }
}
