/*
 * Collects edited tag values from the tag editor and starts saving them in the background. Each
 * field is compared with its original value. A changed field is stored in the matching new* field
 * with every single quote doubled, and an unchanged one is set to null. Disc number and disc total
 * are handled as a pair. After a non-cancelable progress dialog appears, Id3TagScanTask runs on
 * the IO scheduler and its result goes, on the main thread, to Id3TagUpdateCallback, which is
 * registered in the activity's disposables.
 */
package app.ui;

import android.app.ProgressDialog;
import android.view.View;

import app.util.StringHelper;
import com.solvera.video.vidplayerhd.Activity.Id3TagEditorActivity;
import com.solvera.video.vidplayerhd.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public final class SaveTagsListener implements View.OnClickListener {
    public final Id3TagEditorActivity activity;

    @Override
    public final void onClick(View view) {
        String originalTitle = activity.originalTitle;
        if (!StringHelper.isSame(activity.titleInput, originalTitle)) {
            // Each single quote is doubled, so Rock 'n' Roll becomes Rock ''n'' Roll; the other
            // fields do the same in two steps.
            activity.newTitle = activity.titleInput.getText().toString().replace("'", "''");
        } else activity.newTitle = null;



        String originalArtist = activity.originalArtist;
        if (!StringHelper.isSame(activity.artistInput, originalArtist)) {
            activity.newArtist = activity.artistInput.getText().toString();
            activity.newArtist = activity.newArtist.replace("'", "''");
        } else activity.newArtist = null;

        String originalAlbum = activity.originalAlbum;
        if (!StringHelper.isSame(activity.albumInput, originalAlbum)) {
            activity.newAlbum = activity.albumInput.getText().toString();
            activity.newAlbum = activity.newAlbum.replace("'", "''");
        } else activity.newAlbum = null;

        String originalGenre = activity.originalGenre;
        if (!StringHelper.isSame(activity.genreInput, originalGenre)) {
            activity.newGenre = activity.genreInput.getText().toString();
            activity.newGenre = activity.newGenre.replace("'", "''");
        } else activity.newGenre = null;

        String originalYear = activity.originalYear;
        if (!StringHelper.isSame(activity.yearInput, originalYear)) {
            activity.newYear = activity.yearInput.getText().toString();
            activity.newYear = activity.newYear.replace("'", "''");
        } else activity.newYear = null;

        String originalTrack = activity.originalTrack;
        if (!StringHelper.isSame(activity.trackInput, originalTrack)) {
            activity.newTrack = activity.trackInput.getText().toString();
            activity.newTrack = activity.newTrack.replace("'", "''");
        } else activity.newTrack = null;

        String originalDiscNumber = activity.originalDiscNumber;
        // If either the disc number or the disc total differs, both are taken from their inputs,
        // so a change to one always rewrites the pair. If neither differs, both are null.
        if (!StringHelper.isSame(activity.discNumberInput, originalDiscNumber)
                || !StringHelper.isSame(activity.discTotalInput, activity.originalDiscTotal)) {
            activity.newDiscNumber = activity.discNumberInput.getText().toString();
            activity.newDiscNumber = activity.newDiscNumber.replace("'", "''");
            activity.newDiscTotal = activity.discTotalInput.getText().toString();
            activity.newDiscTotal = activity.newDiscTotal.replace("'", "''");
        } else {
            activity.newDiscNumber = null;
            activity.newDiscTotal = null;
        }

        String originalLyrics = activity.originalLyrics;
        if (!StringHelper.isSame(activity.lyricsInput, originalLyrics)) {
            activity.newLyrics = activity.lyricsInput.getText().toString();
            activity.newLyrics = activity.newLyrics.replace("'", "''");
        } else activity.newLyrics = null;

        String originalComment = activity.originalComment;
        if (!StringHelper.isSame(activity.commentInput, originalComment)) {
            activity.newComment = activity.commentInput.getText().toString();
            activity.newComment = activity.newComment.replace("'", "''");
        } else activity.newComment = null;

        // The dialog is stored on the activity rather than in a local, so it stays reachable after
        // this method returns.
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage(activity.getResources().getString(R.string.updating_tags));
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();

        CompositeDisposable disposables = activity.disposables;
        Id3TagScanTask copyTask = new Id3TagScanTask(activity);
        // fromCallable defers the task until subscription. subscribeOn moves the call onto an IO
        // thread, and observeOn brings the result back to the main thread for UI work.
        Observable updateTagObservable = Observable.fromCallable(copyTask).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        Id3TagUpdateCallback disposableObserver = new Id3TagUpdateCallback(activity);
        updateTagObservable.subscribe(disposableObserver);
        // Adding the observer to the activity's CompositeDisposable lets it be disposed together
        // with the activity's other subscriptions.
        disposables.add(disposableObserver);
    }

    public SaveTagsListener(Id3TagEditorActivity id3TagEditorActivity) {
        this.activity = id3TagEditorActivity;
    }
}
