/*
 * Loads ten tag fields from the song file into text inputs and keeps the values as read, so Back
 * can tell whether anything changed. The save, fetch, back and scroll behaviour lives in listener
 * classes that get the whole activity and work through its public fields: they fill the new*
 * fields and call writeTags. Failures while writing are raised as IOException for the caller to
 * report. When the file needs a copy and no folder grant is stored yet, a permission dialog asks
 * for a folder, and onActivityResult persists the grant it returns.
 */
package com.solvera.video.vidplayerhd.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.core.view.GestureDetectorCompat;

import app.dialog.PermissionDialog;
import app.media.util.MediaUtils;
import app.ui.DialogFinishListener;
import app.ui.FetchTrackInfoListener;
import app.ui.Id3TagBackListener;
import app.ui.Id3TagScrollListener;
import app.ui.SaveTagsListener;
import app.ui.SwipeTouchListener;
import app.ui.swipe.SwipeGestureListener;
import app.util.StringHelper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solvera.video.vidplayerhd.R;

import io.reactivex.disposables.CompositeDisposable;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;

import java.io.File;
import java.io.IOException;

/**
 * Edits the tags of one song file (extras SONG_PATH and ALBUM_ID). Save writes the changed fields
 * into the file and rescans it; a file on removable storage is edited through a copy, once the
 * user has granted its folder.
 */
public class Id3TagEditorActivity extends androidx.appcompat.app.AppCompatActivity {

    public String tag = "Id3TagEditorActivity";
    public String filePath;
    public ProgressDialog progressDialog;
    /**
     * Holds the screen's subscriptions; it is disposed in onDestroy, so none outlives the
     * activity.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public ScrollView scrollView;
    public View coverLayout, contentView;
    public EditText titleInput, artistInput, albumInput, genreInput, yearInput, trackInput, discNumberInput,
            discTotalInput, lyricsInput, commentInput;
    /**
     * Start as empty strings, so a failed read leaves them equal to the empty inputs and Back
     * leaves without asking.
     */
    public String originalTitle = "", originalArtist = "", originalAlbum = "", originalGenre = "", originalYear = "",
            originalTrack = "", originalDiscNumber = "", originalDiscTotal = "", originalLyrics = "", originalComment = "";
    // The values to write, null where the field is unchanged
    public String newTitle, newArtist, newAlbum, newGenre, newYear, newTrack, newDiscNumber, newDiscTotal, newLyrics,
            newComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id3_tag_editor);
        // A missing SONG_PATH leaves this null; new File(null) then throws inside the try below,
        // and the form opens empty.
        filePath = getIntent().getStringExtra("SONG_PATH");
        titleInput = findViewById(R.id.title_input);
        artistInput = findViewById(R.id.artist_input);
        albumInput = findViewById(R.id.album_input);
        genreInput = findViewById(R.id.genre_input);
        yearInput = findViewById(R.id.year_input);
        trackInput = findViewById(R.id.track_input);
        discNumberInput = findViewById(R.id.disc_number_input);
        discTotalInput = findViewById(R.id.disc_total_input);
        lyricsInput = findViewById(R.id.lyrics_input);
        commentInput = findViewById(R.id.comment_input);
        try {
            // getTagOrCreateDefault does not attach a new tag to the file, and getFirst gives an
            // empty string for a field the tag lacks, so reading never changes the file.
            Tag fileTag = AudioFileIO.read(new File(filePath)).getTagOrCreateDefault();
            originalTitle = fileTag.getFirst(FieldKey.TITLE);
            originalArtist = fileTag.getFirst(FieldKey.ARTIST);
            originalAlbum = fileTag.getFirst(FieldKey.ALBUM);
            originalGenre = fileTag.getFirst(FieldKey.GENRE);
            originalYear = fileTag.getFirst(FieldKey.YEAR);
            originalTrack = fileTag.getFirst(FieldKey.TRACK);
            originalDiscNumber = fileTag.getFirst(FieldKey.DISC_NO);
            originalDiscTotal = fileTag.getFirst(FieldKey.DISC_TOTAL);
            originalLyrics = fileTag.getFirst(FieldKey.LYRICS);
            originalComment = fileTag.getFirst(FieldKey.COMMENT);
        } catch (Exception e) {
            // an unreadable file shows empty fields, and saving it reports the failure
            Log.d(tag, "ERROR " + e.getMessage());
        }
        titleInput.setText(originalTitle);
        artistInput.setText(originalArtist);
        albumInput.setText(originalAlbum);
        genreInput.setText(originalGenre);
        yearInput.setText(originalYear);
        trackInput.setText(originalTrack);
        discNumberInput.setText(originalDiscNumber);
        discTotalInput.setText(originalDiscTotal);
        lyricsInput.setText(originalLyrics);
        commentInput.setText(originalComment);

        ImageView cover = findViewById(R.id.tag_cover);
        // Without an ALBUM_ID extra the id is 0.
        ImageLoader.getInstance().displayImage(MediaUtils.getAlbumArtUri(getIntent().getLongExtra("ALBUM_ID", 0)).toString(), cover);
        scrollView = findViewById(R.id.tag_scroll);
        // contentView and scrollView are the same view; listeners that receive the activity can
        // use either field.
        contentView = scrollView;
        coverLayout = findViewById(R.id.tag_cover_layout);
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new Id3TagScrollListener(this));
        // A pull on the header grows the cover; the touches go on to the scroll view
        SwipeGestureListener swipe = new SwipeGestureListener(findViewById(R.id.tag_row), cover);
        findViewById(R.id.tag_header).setOnTouchListener(new SwipeTouchListener(this, swipe, new GestureDetectorCompat(this, swipe)));
        findViewById(R.id.tag_back).setOnClickListener(new Id3TagBackListener(this));
        findViewById(R.id.tag_save).setOnClickListener(new SaveTagsListener(this));
        findViewById(R.id.tag_fetch).setOnClickListener(new FetchTrackInfoListener(this));

        // A dialog still asking when the screen is re-created comes back by itself
        if (MediaUtils.needsCopy(filePath) && getContentResolver().getPersistedUriPermissions().isEmpty()
                && getSupportFragmentManager().findFragmentByTag("PERMISSION") == null) {
            // The fragment tag doubles as the lookup key in the third check, so the dialog is
            // never shown twice at once.
            new PermissionDialog(this).show(getSupportFragmentManager(), "PERMISSION");
        }
    }

    /**
     * Writes the new values into the file's tag. The values come with each ' doubled; the tag
     * takes them as typed.
     */
    public void writeTags(File file) throws IOException {
        try {
            AudioFile audioFile = AudioFileIO.read(file);
            // Unlike the read in onCreate, this attaches a new default tag to the file, so commit
            // writes the fields even when the file had no tag.
            Tag fileTag = audioFile.getTagOrCreateAndSetDefault();
            setField(fileTag, FieldKey.TITLE, newTitle);
            setField(fileTag, FieldKey.ARTIST, newArtist);
            setField(fileTag, FieldKey.ALBUM, newAlbum);
            setField(fileTag, FieldKey.GENRE, newGenre);
            setField(fileTag, FieldKey.YEAR, newYear);
            setField(fileTag, FieldKey.TRACK, newTrack);
            setField(fileTag, FieldKey.DISC_NO, newDiscNumber);
            setField(fileTag, FieldKey.DISC_TOTAL, newDiscTotal);
            setField(fileTag, FieldKey.LYRICS, newLyrics);
            setField(fileTag, FieldKey.COMMENT, newComment);
            // commit rewrites the file only after all ten fields are set; if any setField throws,
            // nothing is written.
            audioFile.commit();
        } catch (Exception e) {
            // Every failure, including the library's checked exceptions, reaches the caller as one
            // IOException that keeps the original as its cause.
            throw new IOException(e);
        }
    }

    /**
     * A null value skips the field and an empty one removes it; otherwise each doubled quote
     * becomes one, so "Rock''n''Roll" is stored as "Rock'n'Roll".
     */
    private static void setField(Tag fileTag, FieldKey key, String value) throws Exception {
        if (value == null) {
            return;
        }
        if (value.isEmpty()) {
            fileTag.deleteField(key);
        } else {
            fileTag.setField(key, value.replace("''", "'"));
        }
    }

    /**
     * Back asks first when a field was changed.
     */
    @Override
    public void onBackPressed() {
        // Leaves at once only if all ten inputs match the values read in onCreate; one difference
        // is enough to open the dialog.
        if (StringHelper.isSame(titleInput, originalTitle) && StringHelper.isSame(artistInput, originalArtist)
                && StringHelper.isSame(albumInput, originalAlbum) && StringHelper.isSame(genreInput, originalGenre)
                && StringHelper.isSame(yearInput, originalYear) && StringHelper.isSame(trackInput, originalTrack)
                && StringHelper.isSame(discNumberInput, originalDiscNumber)
                && StringHelper.isSame(discTotalInput, originalDiscTotal)
                && StringHelper.isSame(lyricsInput, originalLyrics) && StringHelper.isSame(commentInput, originalComment)) {
            super.onBackPressed();
            return;
        }
        // OK hands over to DialogFinishListener; Cancel just closes the dialog and keeps the
        // edits.
        new AlertDialog.Builder(this).setMessage(R.string.discard_changes)
                .setPositiveButton(R.string.ok, new DialogFinishListener(this))
                .setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * The folder the user picked for the removable storage (PermissionDialog's request 29) stays
     * granted.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or one with no data is ignored, so the grant list stays empty and the
        // permission dialog comes back on the next opening.
        if (requestCode == 29 && resultCode == RESULT_OK && data != null) {
            // Persisting the grant is what makes getPersistedUriPermissions non-empty, which keeps
            // onCreate from asking again after a restart.
            getContentResolver().takePersistableUriPermission(data.getData(),
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }
}
