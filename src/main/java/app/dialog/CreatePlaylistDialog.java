/*
 * Lets the user type a playlist name and then creates that MediaStore playlist, or empties and
 * reuses an existing playlist with the same name, optionally adding the songs whose ids arrived in
 * the PLAYLIST_IDS argument. The text watcher and onResume share positiveButton: onResume fetches
 * and disables it, and from then on each edit enables it only for non-blank text and relabels it
 * Overwrite or Create depending on whether the name already exists. After saving, any resumed
 * playlist page of MainSongActivity has onResume called again.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore.Audio.Playlists;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.album.ui.PlaylistFragment;
import app.media.util.FontCache;
import app.media.util.MediaUtils;

import com.solvera.video.vidplayerhd.Activity.MainSongActivity;
import com.solvera.video.vidplayerhd.R;

public class CreatePlaylistDialog extends DialogFragment {

    public AlertDialog.Builder builder;
    public EditText nameInput;
    public Button positiveButton;
    /**
     * Song ids to add to the saved playlist; null when the dialog is shown without arguments, in
     * which case Save only creates or clears the playlist.
     */
    public long[] playlistIds;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // resize the dialog when the keyboard shows
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        builder = new AlertDialog.Builder(getActivity());

        // retrieve the id to be added to the playlist being edited
        if (getArguments() != null)
            playlistIds = getArguments().getLongArray("PLAYLIST_IDS");

        View view = getActivity().getLayoutInflater().inflate(R.layout.create_playlist, null);

        nameInput = view.findViewById(R.id.edit_text_playlist);
        nameInput.addTextChangedListener(nameWatcher);
        nameInput.setTextColor(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.black));
        nameInput.setTypeface(FontCache.getTypeface(getActivity().getApplicationContext(), "font_default"));
        nameInput.setHint(R.string.new_playlist_name);

        builder.setView(view);
        builder.setTitle(R.string.create_playlist);
        builder.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String name = nameInput.getText().toString();
                // Guards an empty name; the watcher already keeps Save disabled while the trimmed
                // text is empty.
                if (name == null || name.length() <= 0) {
                    return;
                }
                ContentResolver resolver = getContext().getContentResolver();
                Uri uri;
                // A result of 0 or more is taken as an existing playlist with this name; its
                // members are deleted so saving overwrites it instead of appending.
                int playlistId = MediaUtils.getPlaylistId(getContext(), name);
                if (playlistId >= 0) {
                    uri = ContentUris.withAppendedId(Playlists.EXTERNAL_CONTENT_URI, playlistId);
                    getContext().getContentResolver()
                            .delete(Playlists.Members.getContentUri("external", playlistId),
                                    null, null);
                } else {
                    ContentValues values = new ContentValues(1);
                    values.put(Playlists.NAME, name);
                    // insert returns the URI of the new row, and its last path segment is the
                    // playlist id used below.
                    uri = resolver.insert(Playlists.EXTERNAL_CONTENT_URI, values);
                }
                if (playlistIds != null) {
                    // The id is parsed back from the URI's last segment, so a URI ending in /42
                    // gives 42 and both the reused and the new playlist take the same path.
                    MediaUtils.addToPlaylist(getContext(), playlistIds, Integer.valueOf(uri.getLastPathSegment()));
                    // The toast text is the plural song count for the number of ids followed by
                    // the added text, so three ids use the Nsongs plural for 3.
                    String message = MediaUtils.getQuantityString(getContext(), R.plurals.Nsongs, playlistIds.length)
                            + " " + getContext().getString(R.string.added_to_playlist);
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    dismiss();
                }
                // update the playlists tab, wherever the TITLES order put it, to show the new playlist
                if(getActivity() instanceof MainSongActivity)
                for (Fragment page : ((MainSongActivity) getActivity()).pages.fragments)
                    if (page instanceof PlaylistFragment && page.isResumed()) page.onResume();

            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
            }
        });

        return builder.create();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dialog is cast to AlertDialog to reach the positive button, which starts disabled. Until
        // this runs, positiveButton is null and the watcher returns early.
        positiveButton = ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setEnabled(false);
    }

    public TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            // Do nothing
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Do nothing
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String name = nameInput.getText().toString();
            nameInput.setTypeface(FontCache.getTypeface(getActivity().getApplicationContext(), "font_default"));
            if (positiveButton == null) {
                return;
            }
            // Blank text such as three spaces disables Save, while the existing-playlist lookup
            // below uses the untrimmed text.
            if (name.trim().length() == 0) {
                positiveButton.setEnabled(false);
                return;
            }
            positiveButton.setEnabled(true);
            // This lookup runs on every keystroke, so typing an existing name switches the label
            // to Overwrite and editing away from it switches it back.
            if (MediaUtils.getPlaylistId(getActivity().getApplicationContext(), name) >= 0) {
                positiveButton.setText(R.string.overwrite);
            } else {
                positiveButton.setText(R.string.create_playlist);
            }
        }
    };
}
