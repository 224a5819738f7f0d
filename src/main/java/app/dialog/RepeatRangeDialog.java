/*
 * Lets the user choose points A and B within the current song and starts looping that section.
 * onCreateDialog swaps the layout's placeholder SeekBar for a RangeSeekBar spanning 0 to the
 * player's duration, seeds it from the service's saved points when REPEAT_MODE is 3 or from the
 * whole song otherwise, and copies each range change into repeatStart, repeatEnd and the two time
 * labels. Repeat stores mode 3, copies the points into the MusicService, seeks to A, plays and
 * schedules the service's repeat runnable.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.media.util.AppPreferences;
import app.media.util.FontCache;
import app.media.util.MediaUtils;
import app.ui.range.RangeSeekBar;

import com.solvera.video.vidplayerhd.Activity.NowPlayingActivity;
import com.solvera.video.vidplayerhd.R;
import com.solvera.video.vidplayerhd.Service.MusicService;
import com.solvera.video.vidplayerhd.Utils.ApplicationClass;

public class RepeatRangeDialog extends DialogFragment {

    public ApplicationClass app;
    public ViewGroup sliderParent;
    public RangeSeekBar<Integer> rangeSlider;
    public SeekBar seekBar;
    public TextView aTimeText, bTimeText;

    /**
     * Length of the current song as reported by the service's player; the slider's upper bound and
     * the default B point.
     */
    public int duration;
    /**
     * Pending A and B points, in the same units as duration, copied into the service only when
     * Repeat is pressed.
     */
    public int repeatStart, repeatEnd;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        app = (ApplicationClass) getActivity().getApplicationContext();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.a_b_repeat);
        View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_ab_repeat, null);

        seekBar = v.findViewById(R.id.repeat_song_range_placeholder_seekbar);
        aTimeText = v.findViewById(R.id.repeat_song_range_A_time);
        bTimeText = v.findViewById(R.id.repeat_song_range_B_time);

        // place where the RangeSeekbar will be placed
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) seekBar.getLayoutParams();
        sliderParent = (ViewGroup)seekBar.getParent();
        sliderParent.removeView(seekBar);

        //set the font face
        aTimeText.setTypeface(FontCache.getTypeface(getActivity().getApplicationContext(), "font_default"));
        bTimeText.setTypeface(FontCache.getTypeface(getActivity().getApplicationContext(), "font_default"));
        TextView instructionsText = v.findViewById(R.id.repeat_song_range_instructions);
        instructionsText.setTypeface(FontCache.getTypeface(getActivity().getApplicationContext(), "font_default"));

        // Initialise the slider with the duration of the current song
        duration = app.musicService.mediaPlayer.getDuration();
        // Created in code because its bounds depend on the song duration, which is only known at
        // runtime.
        rangeSlider = new RangeSeekBar<>(0, duration, getActivity().getApplicationContext());
        rangeSlider.setLayoutParams(params);
        sliderParent.addView(rangeSlider);

        //check if repeat mode is already set to A-B Repeat
        int repeatMode = AppPreferences.getInstance().preferences.getInt("REPEAT_MODE", 0);
        // Mode 3 is the value Repeat stores below, so an active A-B loop reopens at its saved
        // points; any other mode starts from the whole song, 0 to duration.
        if(repeatMode == 3) {
            aTimeText.setText(ApplicationClass.formatDuration(app.musicService.repeatStart));
            bTimeText.setText(ApplicationClass.formatDuration(app.musicService.repeatEnd));
            repeatStart = app.musicService.repeatStart;
            repeatEnd = app.musicService.repeatEnd;
            rangeSlider.setSelectedMinValue(repeatStart);
            rangeSlider.setSelectedMaxValue(repeatEnd);
        }
        else {
            aTimeText.setText("0:00");
            bTimeText.setText(ApplicationClass.formatDuration(duration));
            repeatStart = 0;
            repeatEnd = duration;
        }
        
        // listen for changes in the range bar
        rangeSlider.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
            @Override
            public void onRangeChanged(RangeSeekBar slider, Integer lower, Integer upper) {
                repeatStart = lower;
                repeatEnd = upper;
                aTimeText.setText(ApplicationClass.formatDuration(lower));
                bTimeText.setText(ApplicationClass.formatDuration(upper));
            }
        });

        // Initialise the A and B text fields
        aTimeText.setText(ApplicationClass.formatDuration(repeatStart));
        bTimeText.setText(ApplicationClass.formatDuration(repeatEnd));
        builder.setView(v);

        // Set Repeat and Cancel buttons
        builder.setPositiveButton(R.string.repeat, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppPreferences preferences = AppPreferences.getInstance();
                preferences.beginEdit();
                preferences.editor.putInt("REPEAT_MODE", 3);
                preferences.commit();
                MusicService service = app.musicService;
                service.repeatStart = repeatStart;
                service.repeatEnd = repeatEnd;
                // Seeking to A before play makes playback start inside the range; the repeat
                // runnable is then posted to run 100 ms later.
                service.mediaPlayer.seekTo(repeatStart);
                service.play();
                service.handler.postDelayed(service.repeatRunnable, 100L);
                ((NowPlayingActivity)getActivity()).updateRepeatButton();
                dismiss();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
