/*
 * Lists one storage folder as rows kept in four parallel lists: paths, types, adapter.titles and
 * adapter.subtitles. openFolder clears and refills all four together, so index i of each describes
 * the same row. onCreateView shares paths and types with FolderListAdapter and then opens the
 * external storage root. goUp and refresh empty songs before reopening a folder, because
 * openFolder only appends to it.
 */
package app.album.ui;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.adapter.FolderListAdapter;
import app.media.model.Song;
import app.ui.swipe.Refreshable;

import com.solvera.video.vidplayerhd.R;
import com.solvera.video.vidplayerhd.Utils.ApplicationClass;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The DIRECTORY tab: the folders and files of one folder of the storage, starting at its top.
 * Rows are typed 5 (the way up), 0 (a folder), 3 (an audio file, also listed in songs) or 1 (any
 * other file).
 */
public class BrowserFragment extends Fragment implements Refreshable {

    /**
     * The extension is lower-cased before this check, so "Track.MP3" counts as audio; every other
     * extension becomes a type 1 row.
     */
    private static final List<String> AUDIO = Arrays.asList("mp3", "m4a", "ogg", "wav");

    public ApplicationClass app;
    public Context context;
    public ArrayList<Song> songs = new ArrayList<>();
    public Refreshable refreshable = this;
    /**
     * These lists are shared by reference with the adapter, so they are changed in place and never
     * reassigned; a new list would leave the adapter showing the old one.
     */
    public List<String> paths = new ArrayList<>();
    public List<Integer> types = new ArrayList<>();
    public String currentPath;
    public LinearLayoutManager layoutManager;
    // The scroll state of the folders left, by path
    public Map<String, Parcelable> scrollStates = new HashMap<>();
    public FolderListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_album_layout, container, false);
        context = getContext();
        app = (ApplicationClass) context.getApplicationContext();
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FolderListAdapter(this);
        adapter.paths = paths;
        adapter.types = types;
        adapter.titles = new ArrayList<>();
        adapter.subtitles = new ArrayList<>();
        recyclerView.setAdapter(adapter);
        // This is the top folder; openFolder compares against the same path string to decide
        // whether to add the way-up row.
        currentPath = Environment.getExternalStorageDirectory().getPath();
        openFolder(currentPath, null);
        return rootView;
    }

    /**
     * Lists the folder: the way up (unless it is the top), its folders, then its files, each by
     * name. Its audio files are added to songs in that order.
     */
    public void openFolder(String path, Parcelable state) {
        paths.clear();
        types.clear();
        adapter.titles.clear();
        adapter.subtitles.clear();
        if (!path.equals(Environment.getExternalStorageDirectory().getPath())) {
            // The way-up row holds the parent path with an empty title and subtitle, and it always
            // comes first.
            add(new File(path).getParent(), 5, "", "");
        }
        File[] files = new File(path).listFiles();
        // listFiles returns null when the path is not a readable folder; the empty array then
        // leaves only the way-up row.
        if (files == null) {
            files = new File[0];
        }
        // Folders sort before files, then names compare ignoring case: a folder "b", a file
        // "A.mp3" and a folder "a" come out as a, b, A.mp3.
        Arrays.sort(files, (a, b) -> a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1)
                : a.getName().compareToIgnoreCase(b.getName()));
        for (File file : files) {
            String name = file.getName();
            if (name.startsWith(".")) {
                continue;
            }
            // This takes the text after the last dot. With no dot, lastIndexOf gives -1 and the
            // whole name is used, so "README" yields "readme", which matches no audio extension.
            String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
            if (file.isDirectory()) {
                add(file.getPath(), 0, name, "");
            } else if (AUDIO.contains(extension)) {
                // loadSong always returns a Song, so its title can fill the row even when the
                // media store has no entry.
                Song song = loadSong(new String[]{file.getPath()});
                songs.add(song);
                add(file.getPath(), 3, song.title, song.artist == null ? "" : song.artist);
            } else {
                add(file.getPath(), 1, name, "");
            }
        }
        adapter.notifyDataSetChanged();
        if (state != null) {
            layoutManager.onRestoreInstanceState(state);
        }
    }

    private void add(String path, int type, String title, String subtitle) {
        paths.add(path);
        types.add(type);
        adapter.titles.add(title);
        adapter.subtitles.add(subtitle);
    }

    /**
     * Back to the folder above, where it was scrolled to.
     */
    public void goUp() {
        currentPath = new File(currentPath).getParent();
        // openFolder appends to songs without clearing it, so without this the folder's songs
        // would follow those of the folder below.
        songs.clear();
        openFolder(currentPath, scrollStates.get(currentPath));
    }

    @Override
    public void refresh() {
        songs.clear();
        // The scroll state is taken before the lists are refilled, so the reloaded folder returns
        // to where it was.
        openFolder(currentPath, layoutManager.onSaveInstanceState());
    }

    /**
     * The song the media store holds for the path in selectionArgs; a file it does not know yet
     * plays under its file name.
     */
    public Song loadSong(String[] selectionArgs) {
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_id", "title", "album", "album_id", "artist", "artist_id", "_data", "track", "duration"},
                "_data = ?", selectionArgs, null);
        // This is the fallback: ids, track and duration are 0, album and artist are null, and the
        // path is kept.
        Song song = new Song(0, new File(selectionArgs[0]).getName(), null, 0, null, 0, selectionArgs[0], 0, 0);
        if (cursor != null) {
            // When several rows share the path, only the first one is used.
            if (cursor.moveToFirst()) {
                song = new Song(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getLong(3),
                        cursor.getString(4), cursor.getLong(5), cursor.getString(6), cursor.getInt(7), cursor.getLong(8));
            }
            cursor.close();
        }
        return song;
    }
}
