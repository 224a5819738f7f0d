/*
 * Handles popup-menu picks on one entry of a file browser. When the entry is a folder, it builds
 * filters for four audio suffixes and passes them with the folder and an empty collection to a
 * helper call, loads each File that call leaves in the collection as a Song through the host, and
 * then queues the songs, plays them next, or plays them and opens the now-playing screen. Every
 * path returns false, and a toast reports when no songs result.
 */
package app.album.ui;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.solvera.video.vidplayerhd.Activity.NowPlayingActivity;
import com.solvera.video.vidplayerhd.R;

import app.media.model.Song;
import tasks.AddToQueueTask;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.DirectoryFileFilter;
import org.apache.commons.io.filefilter.FalseFileFilter;
import org.apache.commons.io.filefilter.FileFilterUtils;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.NotFileFilter;
import org.apache.commons.io.filefilter.OrFileFilter;
import org.apache.commons.io.filefilter.SuffixFileFilter;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.Objects;

public final class FileMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final BrowserFragment host;
    public final int position;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        BrowserFragment host = this.host;
        int position = this.position;
        Objects.requireNonNull(host);
        final ArrayList<Song> songs = new ArrayList<Song>();
        // The entry at position is a folder, or a plain file, whose menu finds no audio files.
        final File tmpDir = new File(host.paths.get(position));
        final String[] extensions = {"mp3", "m4a", "ogg", "wav"};
        final BigInteger oneKb = FileUtils.ONE_KB_BI;
        final String[] suffixes = new String[4];
        // Builds ".mp3", ".m4a", ".ogg" and ".wav"; the bound 4 must match the length of both
        // arrays.
        for (int i = 0; i < 4; i++) {
            suffixes[i] = new StringBuilder(".").append(extensions[i]).toString();
        }
        // Called with only an array, SuffixFileFilter matches case-sensitively, so "song.mp3"
        // matches but "song.MP3" does not.
        final SuffixFileFilter exts = new SuffixFileFilter(suffixes);
        final IOFileFilter filter = FalseFileFilter.INSTANCE;
        // A plain file is rejected before any filtering, with the same toast shown when no songs
        // are found.
        if (!tmpDir.isDirectory()) {
            Toast.makeText(host.context, R.string.audio_files_not_found, 0).show();
            return false;
        }
        // Combine the suffix filter with the folder filters and collect the matching files of the folder
        final IOFileFilter[] fileFilters = new IOFileFilter[2];
        fileFilters[0] = exts;
        final IOFileFilter dirFilter = DirectoryFileFilter.INSTANCE;
        final int filterUtilsValue = h.a.a.a.d.e_2.a;
        fileFilters[1] = new NotFileFilter(dirFilter);
        // Accepts entries that are not directories and whose names end in one of the suffixes, so
        // a folder named "x.mp3" is excluded.
        final IOFileFilter fileFilter = FileFilterUtils.and(fileFilters);
        // FalseFileFilter never matches, so this AND accepts no entry, and the OR below accepts
        // exactly what fileFilter accepts.
        final IOFileFilter subDirFilter = FileFilterUtils.and(filter, dirFilter);
        final Collection<File> files = new LinkedList<File>();
        final IOFileFilter[] combinedFilters = {fileFilter, subDirFilter};
        // files starts empty, and the loop below reads only what this call has added to it.
        h.a.a.a.a_2.a(files, tmpDir, new OrFileFilter(FileFilterUtils.toList(combinedFilters)), false);
        for (File file : files) {
            // Each absolute path goes to host.loadSong wrapped in a one-element array.
            songs.add(host.loadSong(new String[]{file.getAbsolutePath()}));
        }
        if (songs.size() == 0) {
            Toast.makeText(host.context, R.string.audio_files_not_found, 0).show();
        } else {
            switch (item.getItemId()) {
                case R.id.popup_file_add_to_queue: {
                    new AddToQueueTask(tmpDir.getName(), true, songs).execute(new Void[0]);
                    break;
                }
                case R.id.popup_file_play: {
                    // Playback starts at index 0 of the list before the now-playing screen opens.
                    host.app.appHelper.playSongs(songs, 0);
                    host.startActivity(new Intent(host.context, NowPlayingActivity.class));
                    break;
                }
                case R.id.popup_file_play_next: {
                    new AddToQueueTask(tmpDir.getName(), false, songs).execute(new Void[0]);
                    break;
                }
                default:
                    break;
            }
        }
        return false;
    }

    public FileMenuListener(BrowserFragment host, int position) {
        this.host = host;
        this.position = position;
    }
}
