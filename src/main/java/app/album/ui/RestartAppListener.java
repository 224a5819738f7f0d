/*
 * Dialog button handler that restarts the app. It closes the dialog, builds the package's launch
 * intent, finishes the fragment's current activity and starts the launch activity from the
 * fragment.
 */
package app.album.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.solvera.video.vidplayerhd.Fragment.SettingsAppearanceFragment;

import java.util.Objects;

public final class RestartAppListener implements DialogInterface.OnClickListener {

    public final SettingsAppearanceFragment fragment;

    public RestartAppListener(SettingsAppearanceFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SettingsAppearanceFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        dialog.dismiss();
        Intent intent = fragment.getActivity().getBaseContext().getPackageManager().getLaunchIntentForPackage(fragment.getActivity().getBaseContext().getPackageName());
        // CLEAR_TOP and NEW_TASK bring the launch activity forward with the activities above it
        // removed, and NO_HISTORY keeps it off the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        fragment.getActivity().finish();
        fragment.startActivity(intent);
    }
}
