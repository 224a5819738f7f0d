/*
 * Writes the editor's tags to its audio file, then asks the media scanner to re-read that file so
 * the media library shows the new values. When MediaUtils.needsCopy reports it for the path, the
 * write goes through a cache copy instead of the file itself. Run through call, it throws the tag
 * library's write errors and IOException to its caller.
 */
package app.ui;

import android.media.MediaScannerConnection;

import com.solvera.video.vidplayerhd.Activity.Id3TagEditorActivity;
import com.solvera.video.vidplayerhd.Utils.ApplicationClass;

import app.media.util.MediaUtils;
import app.common.DialogUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import org.jaudiotagger.audio.exceptions.CannotWriteException;
import org.jaudiotagger.tag.FieldDataInvalidException;

public final class Id3TagScanTask implements Callable {

    public final Id3TagEditorActivity activity;

    public Id3TagScanTask(Id3TagEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object call() throws CannotWriteException, FieldDataInvalidException, IOException {
        File audioFile = new File(activity.filePath);
        boolean needsRoot = MediaUtils.needsCopy(activity.filePath);

        if(needsRoot) {
            // Tags are written to a copy in the cache dir, which is then moved back
            File temp = new File(ApplicationClass.getInstance().getExternalCacheDir().getPath(), audioFile.getName());
            DialogUtils.copyFile(audioFile, temp);
            activity.writeTags(temp);
            DialogUtils.moveFile(temp, audioFile);
        } else {
            activity.writeTags(audioFile);
        }

        // Runs after either branch, so the scan sees the finished file at its original path; the
        // null MIME type array lets the scanner infer the type itself.
        MediaScannerConnection.scanFile(ApplicationClass.getInstance(), new String[] {audioFile.getAbsolutePath()}, null, new Id3MediaScanListener(activity));

        // The result is always Boolean false.
        return false;
    }


}
